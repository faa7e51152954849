/*
 * Holds two application lifecycle hooks whose bodies are empty.
 */
package com.bramenia.android.leo.cm

import android.app.Application
import android.content.Context

object CmAppExt {

    fun Context.onContextAttach() {
    }

    fun onAppCreate(application: Application) {
    }
}
