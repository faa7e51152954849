package com.bramenia.cm.network.annotations;

import com.bramenia.cm.network.converter.CheckNothingStrategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 什么都不检查
 */
@CheckResultStrategyAnnotation(CheckNothingStrategy.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface CheckNothing {
}
