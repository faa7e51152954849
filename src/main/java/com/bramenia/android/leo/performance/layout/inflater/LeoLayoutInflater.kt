/*
 * Subclasses LayoutInflater so that copies made through cloneInContext are still LeoLayoutInflater
 * instances.
 */
package com.bramenia.android.leo.performance.layout.inflater

import android.content.Context
import android.view.LayoutInflater

class LeoLayoutInflater(context: Context) : LayoutInflater(context) {
    override fun cloneInContext(newContext: Context?): LayoutInflater {
        // A null newContext falls back to this inflater's own context.
        return LeoLayoutInflater(newContext ?: context)
    }

    companion object {

    }
}
