/*
 * ApiException subtype that DataIllegalException and JsonException extend. Its four constructors
 * forward message and cause unchanged to ApiException.
 */
package com.bramenia.android.vgo.exception;

public class DecodeResponseException extends ApiException {
    private static final long serialVersionUID = 3342398023064526738L;

    public DecodeResponseException() {
        super();
    }

    public DecodeResponseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DecodeResponseException(String detailMessage) {
        super(detailMessage);
    }

    public DecodeResponseException(Throwable throwable) {
        super(throwable);
    }
}
