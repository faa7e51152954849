/*
 * Root of the vgo exception hierarchy: an IOException subtype whose four constructors each pass
 * their arguments straight to the matching IOException constructor.
 */
package com.bramenia.android.vgo.exception;

import java.io.IOException;

public class ApiException extends IOException {
    private static final long serialVersionUID = 2676305127785190L;

    public ApiException() {
        super();
    }

    public ApiException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public ApiException(Throwable throwable) {
        super(throwable);
    }
}
