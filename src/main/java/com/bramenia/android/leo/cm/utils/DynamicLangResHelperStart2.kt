package com.bramenia.android.leo.cm.utils

/**
 * A no-argument function object whose invoke has no effect when called.
 */
internal object DynamicLangResHelperStart2 : () -> Unit {

    override fun invoke() {
    }
}
