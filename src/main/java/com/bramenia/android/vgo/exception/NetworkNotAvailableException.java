/*
 * ApiException subtype with only the default no-argument constructor.
 */
package com.bramenia.android.vgo.exception;

public class NetworkNotAvailableException extends ApiException {
    private static final long serialVersionUID = -3984718997131918440L;
}
