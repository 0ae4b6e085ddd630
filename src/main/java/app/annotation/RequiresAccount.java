/*
 * Method-only marker kept at runtime so it can be read through reflection; value defaults to true
 * and accountIdKey to "accountId".
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 作用于函数的运行时注解
 *
 * @param value 默认true
 * @param accountIdKey 默认"accountId"
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequiresAccount {
    boolean value() default true;
    String accountIdKey() default "accountId";
}
