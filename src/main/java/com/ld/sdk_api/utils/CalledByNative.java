/*
 * Annotation kept in class files for build tools but not readable by reflection at run time; its
 * value is optional.
 */
package com.ld.sdk_api.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method or constructor the native library calls, so it is kept under that name. */
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface CalledByNative {
    String value() default "";
}
