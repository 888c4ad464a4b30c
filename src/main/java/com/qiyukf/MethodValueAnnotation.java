/*
 * A method annotation kept at runtime, so reflection can read its single int value, which defaults
 * to 0.
 */
package com.qiyukf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodValueAnnotation {
    int value() default 0;
}
