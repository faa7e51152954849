/*
 * EditText that keeps its multi-line input but lets the soft keyboard show the editor action
 * button instead of only an enter key.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import kotlin.jvm.JvmOverloads

/**
 * 多行编辑框，去掉 IME_FLAG_NO_ENTER_ACTION，使多行时也显示 action 按钮
 */
class MultiLineEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatEditText(context, attrs, defStyle) {

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val inputConnection: InputConnection? = super.onCreateInputConnection(outAttrs)
        if (inputConnection != null) {
            // Clears just the no-enter-action bit and keeps the other imeOptions flags; when no
            // connection is created, outAttrs stays as the superclass left it.
            outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
        }
        return inputConnection
    }
}
