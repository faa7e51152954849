/*
 * IOException that keeps its own cause field, which getCause returns and toString appends on a new
 * line. The constructor that takes only a cause puts the cause's text into the message.
 */
package com.zensazo.android.common.exception;

import java.io.IOException;

public class YtkException extends IOException {
    private static final long serialVersionUID = 2266103684875262316L;

    private Throwable cause;

    public YtkException() {
        super();
    }

    public YtkException(String detailMessage) {
        super(detailMessage);
    }

    public YtkException(Throwable cause) {
        this("cause=" + cause);
        this.cause = cause;
    }

    public YtkException(String detailMessage, Throwable cause) {
        // The message comes from the caller, and the cause is kept only in the field.
        this(detailMessage);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return super.toString() + " \ncause is " + cause;
    }

}
