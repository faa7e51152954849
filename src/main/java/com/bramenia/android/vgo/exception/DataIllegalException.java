/*
 * DecodeResponseException subtype, so catching ApiException or DecodeResponseException also
 * catches it. Its constructors pass their arguments up unchanged.
 */
package com.bramenia.android.vgo.exception;

public class DataIllegalException extends DecodeResponseException {
    private static final long serialVersionUID = -5683366201698530912L;

    public DataIllegalException() {
        super();
    }

    public DataIllegalException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DataIllegalException(String detailMessage) {
        super(detailMessage);
    }

    public DataIllegalException(Throwable throwable) {
        super(throwable);
    }
}
