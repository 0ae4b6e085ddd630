package app.annotation;

import kotlin.annotation.Retention;
import kotlin.annotation.Target;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * 作用于函数的运行时注解
 *
 * @param value 默认true
 * @param accountIdKey 默认"accountId"
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Target(allowedTargets = AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
public @interface RequiresAccount {
    /**
     * Runtime retention lets the flag and key be read from a method by reflection.
     */
    boolean value() default true;
    /**
     * Names the key that holds the account id.
     */
    String accountIdKey() default "accountId";
}
