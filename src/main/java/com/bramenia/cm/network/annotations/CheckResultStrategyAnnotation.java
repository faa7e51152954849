/*
 * Meta-annotation placed on method annotations to name the result-check strategy class that
 * CheckResultConverterFactory creates for them.
 */
package com.bramenia.cm.network.annotations;

import com.bramenia.cm.network.converter.CheckNetworkResultStrategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 检查返回结果的策略
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.ANNOTATION_TYPE })
public @interface CheckResultStrategyAnnotation {
	// Created with newInstance, so the class needs an accessible no-argument constructor.
	Class<? extends CheckNetworkResultStrategy> value();
}
