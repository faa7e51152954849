/*
 * Base for check-page bottom bars: a subclass builds its view into a parent, fills it from an
 * evaluation result and may react to error-book changes, which are ignored by default.
 */
package com.vallenix.android.leo.imgsearch.sdk.check.helper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import com.vallenix.android.leo.imgsearch.sdk.PageFrom
import com.vallenix.android.leo.imgsearch.sdk.check.CheckEvent
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO

abstract class AbsBottomBar(
    val pageFrom: PageFrom
) : LifecycleObserver {

    abstract fun createView(context: Context, parent: ViewGroup): View

    abstract fun bindResult(data: OralEvaluateResultVO)

    open fun onWrongBookNumChanged(event: CheckEvent.WrongBookNumChangedEvent) {}
}
