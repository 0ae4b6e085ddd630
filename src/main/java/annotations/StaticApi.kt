package annotations

/**
 * Marks a member of a Kotlin object that is part of its static-style API (callers use it as
 * `Object.member`). Documentation only; `@JvmStatic` is what makes it static for Java.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class StaticApi
