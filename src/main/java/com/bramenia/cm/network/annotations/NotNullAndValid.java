package com.bramenia.cm.network.annotations;

import com.bramenia.cm.network.converter.NotNullAndValidStrategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口返回必须非空，并实现isValid()方法，isValid()返回true
 */
@CheckResultStrategyAnnotation(NotNullAndValidStrategy.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface NotNullAndValid {

}
