/*
 * Wraps the next response-body converter so that a body whose declared length is zero becomes null
 * instead of being parsed.
 */
package com.bramenia.cm.network.converter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class EmptyBodyConverterFactory extends Converter.Factory {

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(
			Type type, Annotation[] annotations, Retrofit retrofit) {

		final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);

        return new Converter<ResponseBody, Object>() {
			@Override
			public Object convert(ResponseBody value) throws IOException {
				// An unknown length is -1, so such bodies still go to the delegate.
				if (value.contentLength() == 0) {
					return null;
				} else {
					return delegate.convert(value);
				}
			}
		};
    }
}
