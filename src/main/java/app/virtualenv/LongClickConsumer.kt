/*
 * Shared long-click listener that reports every long press as handled.
 */
package app.virtualenv

import android.view.View

internal object LongClickConsumer : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // 返回true表示事件已被消费，阻止进一步处理
        return true
    }
}
