/*
 * Implements PageLifecycle with callbacks that do nothing.
 */
package com.vallenix.android.leo.imgsearch.sdk.check.helper

class NoopPageLifecycle : PageLifecycle {
    override fun onResume() {}

    override fun onDestroy() {}
}
