/*
 * Wraps Retrofit's next response-body converter so that each converted body goes through a check
 * strategy chosen from the call's annotations. An annotation qualifies when its own type carries
 * CheckResultStrategyAnnotation. Its strategy class is instantiated on every conversion, and the
 * delegate's result is passed with the target type to the strategy's check.
 */
package com.bramenia.cm.network.converter;

import com.bramenia.android.vgo.exception.DataIllegalException;
import com.bramenia.cm.network.annotations.CheckResultStrategyAnnotation;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class CheckResultConverterFactory extends Converter.Factory {

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(
			final Type type, final Annotation[] annotations, Retrofit retrofit) {

		// Passing this factory skips it, so the delegate is the converter that comes after it in
		// the chain.
		final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);

        return new Converter<ResponseBody, Object>() {
			@Override
			public Object convert(ResponseBody value) throws IOException {
				CheckNetworkResultStrategy checkStrategy = null;
				// With several qualifying annotations the last one in the array wins, since each
				// overwrites checkStrategy.
				for (Annotation annotation : annotations) {
					if (annotation.annotationType().isAnnotationPresent(CheckResultStrategyAnnotation.class)) {
						CheckResultStrategyAnnotation checkAnnotation = annotation.annotationType().getAnnotation(CheckResultStrategyAnnotation.class);
						try {
							checkStrategy = checkAnnotation.value().newInstance();
						} catch (InstantiationException e) {
							throw new DataIllegalException(e);
						} catch (IllegalAccessException e) {
							throw new DataIllegalException(e);
						}
					}
				}

				// A method with no strategy fails here, before the body is read.
				if (checkStrategy == null) {
					throw new DataIllegalException("method requires CheckResultStrategy");
				}

				Object obj = delegate.convert(value);
				return checkStrategy.check(obj, type);
			}
		};
    }
}
