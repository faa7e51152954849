package com.bramenia.cm.network.annotations;

import com.bramenia.cm.network.converter.NullOrValidStrategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口返回可以空，或者不为空，如果不为空，需要实现isValid()方法，并且isValid返回true
 */
@CheckResultStrategyAnnotation(NullOrValidStrategy.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface NullOrValid {

}
