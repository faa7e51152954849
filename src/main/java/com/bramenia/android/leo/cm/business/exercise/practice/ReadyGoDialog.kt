/*
 * Shows a non-cancelable, translucent dialog that plays the ready-go animation once. After 1600 ms
 * it calls onAnimationEnd and dismisses itself. Its coroutines run in a MainScope owned by the
 * fragment, and onDestroy cancels that scope. If the fragment is destroyed before the delay ends,
 * the callback never runs. onAnimationEnd is read only when the delay finishes, so it can be
 * assigned any time before then.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.attr.StyleRes
import app.res.LayoutRes2
import app.res2.MiscIds
import app.ui.binding2.ReadyGoBinding
import com.vallenix.android.leo.imageloader.LeoImageRequestFactory
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ReadyGoDialog : DialogFragment(), CoroutineScope {
    private val scope = MainScope()

    var onAnimationEnd: () -> Unit = {}
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val binding by viewBinding(ReadyGoBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), StyleRes.leo_common_view_Theme_Dialog)
        setCancelable(false)
        StatusBarUtils.setTranslucentWindow(dialog.window)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelCoroutines()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutRes2.dialog_ready_go, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startAnimation()
    }

    private fun startAnimation() {
        // This gives the animation view a white rectangle with 8 dp rounded corners behind it.
        binding.ivReadygo.background = GradientDrawable().apply {
            setColor(Color.parseColor("#ffffff"))
            cornerRadius = 8.dpToPx().toFloat()
            shape = GradientDrawable.RECTANGLE
        }

        LeoImageRequestFactory.createBuilder(binding.ivReadygo.context)
            .apply { setLoopCount(1) }
            .setResourceId(MiscIds.readygo)
            .build()
            .into(binding.ivReadygo)
        launch {
            delay(1600)
            onAnimationEnd.invoke()
            // The state-loss variant still dismisses if the host has already saved its state,
            // where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    private fun cancelCoroutines() {
        cancel()
    }
}
