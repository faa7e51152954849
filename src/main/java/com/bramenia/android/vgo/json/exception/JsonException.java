/*
 * DecodeResponseException subtype, so handlers for decode or API failures catch it. Its
 * constructors pass message and cause up unchanged.
 */
package com.bramenia.android.vgo.json.exception;

import com.bramenia.android.vgo.exception.DecodeResponseException;

public class JsonException extends DecodeResponseException {
    private static final long serialVersionUID = -6550266490155489403L;

    public JsonException() {
        super();
    }

    public JsonException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public JsonException(String detailMessage) {
        super(detailMessage);
    }

    public JsonException(Throwable throwable) {
        super(throwable);
    }
}
