/*
 * Marker annotation with no members, kept at runtime so reflection can find it on a type.
 */
package com.bramenia.cm.network.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface BaseUrl {
}
