/*
 * Adds an EditText extension that passes the full current text to the action after each edit. A
 * null Editable becomes an empty string, and the other two watcher hooks do nothing.
 */
package ui.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

inline fun EditText.bindTextChangedAction(crossinline textChangedAction: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            textChangedAction(s?.toString() ?: "")
        }
    })
}
