/*
 * Enum of four constants naming HTTP logging levels, NONE through BODY.
 */
package com.bramenia.cm.network.interceptor;

public enum HttpLoggingInterceptor$Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
