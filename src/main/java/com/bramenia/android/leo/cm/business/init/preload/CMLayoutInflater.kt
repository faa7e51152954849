/*
 * Inflates a layout through a new CMLayoutInflater whose Factory2 is PrefixedViewFactory, so that
 * factory is asked first to create each view.
 */
package com.bramenia.android.leo.cm.business.init.preload

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.LayoutInflaterCompat
import app.view.PrefixedViewFactory

class CMLayoutInflater(context: Context) : LayoutInflater(context) {

    companion object Factory {
        fun inflateLayout(context: Context, @LayoutRes resId: Int): View {
            val inflater = CMLayoutInflater(context)
            // 为 inflater 设置自定义 View 工厂
            LayoutInflaterCompat.setFactory2(inflater, PrefixedViewFactory())
            // With a null root and attachToRoot false, the view comes back unattached, and the
            // layout_ attributes on the XML root are ignored.
            return inflater.inflate(resId, null, false)
        }
    }

    override fun cloneInContext(newContext: Context?): LayoutInflater {
        return CMLayoutInflater(context)
    }

}
