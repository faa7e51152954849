/*
 * A RuntimeException that only wraps a cause and adds no message of its own.
 */
package com.bramenia.android.leo.cm.business.init

class DoRegisterException(cause: Throwable) : RuntimeException(cause)
