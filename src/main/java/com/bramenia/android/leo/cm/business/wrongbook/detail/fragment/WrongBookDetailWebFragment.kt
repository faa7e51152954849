/*
 * Shows one wrong-book entry in a WebView. It looks up the entry by an integer key in an
 * activity-scoped view model. Query entries without an encoded image first get their math region
 * clipped and encoded as Base64 JPEG. The entry is stored back, web commands are registered and an
 * H5 page is loaded. onViewCreated starts this flow, and onDestroyView detaches and destroys the
 * WebView.
 */
package com.bramenia.android.leo.cm.business.wrongbook.detail.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle

import com.vallenix.android.leo.imgsearch.sdk.utils.ClipOralRectImageHelper
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.vallenix.android.leo.utils.viewBinding
import com.bramenia.android.cm.webappcommand.BitmapPreviewCommand
import com.bramenia.android.cm.webappcommand.CommandRegistry
import com.bramenia.android.leo.cm.basewebapp.bindWebUI
import com.bramenia.android.leo.cm.business.wrongbook.GetErrorBookDetailHandler
import com.bramenia.android.leo.cm.business.wrongbook.WrongBookH5Urls
import com.bramenia.android.leo.cm.business.wrongbook.detail.viewModel.WrongBookDetailViewModel
import com.bramenia.android.leo.cm.business.wrongbook.list.model.BaseErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.QueryErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.model.WebQueryErrorBO
import com.bramenia.android.leo.cm.wrongbook.R
import com.bramenia.android.leo.cm.wrongbook.databinding.FragmentWrongBookDetailWebBinding
import com.bramenia.android.vgo.easylogger.logEventFragment

import android.util.Base64

import java.io.ByteArrayOutputStream

class WrongBookDetailWebFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        container?.inflateView(R.layout.fragment_wrong_book_detail_web)

    private val viewModel by activityViewModels<WrongBookDetailViewModel>()

    private val binding: FragmentWrongBookDetailWebBinding by viewBinding(FragmentWrongBookDetailWebBinding::bind)

    /**
     * If the "key" argument is absent or not an Int, this becomes 0, and the view model is then
     * queried with key 0.
     */
    private val bookKey by lazy { arguments?.get("key") as? Int ?: 0 }

    private val origin by lazy { arguments?.get("origin") as? String ?: "" }

    private val time by lazy { arguments?.get("time") as? String ?: "" }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the WebView from its parent before destroy(), so it is no longer in the view
        // hierarchy when destroyed.
        binding.root.removeView(binding.webView)
        binding.webView.destroy()
    }

    override fun onResume() {
        super.onResume()
        logEventFragment("display")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getWebData()
    }

    private fun getWebData() {
        val baseErrorBO = viewModel.getError(bookKey)
        // A WebQueryErrorBO with a non-empty bitmap goes straight to initWebView. A plain
        // QueryErrorBO, or one with a null or empty bitmap, is clipped first. Other non-null
        // entries load directly, and a null entry loads nothing.
        if (baseErrorBO is QueryErrorBO) {
            // No encoded image attached yet: clip the math region from the original image first
            if ((baseErrorBO as? WebQueryErrorBO)?.bitmap.isNullOrEmpty()) {
                val owner = viewLifecycleOwner
                // imageUrl and mathRegionVO are force-unwrapped, so a query entry missing either
                // one throws here.
                ClipOralRectImageHelper.loadClipImage(requireContext(), baseErrorBO.imageUrl!!, listOf(baseErrorBO.mathRegionVO!!)) {
                    // The owner is captured before the asynchronous call, so a callback arriving
                    // after this view is destroyed is dropped instead of touching its binding.
                    if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return@loadClipImage
                    initWebView(
                        WebQueryErrorBO.fromQuery(
                            baseErrorBO,
                            encodeBitmapToBase64(it)
                        )
                    )
                }
            } else {
                initWebView(baseErrorBO)
            }
        } else baseErrorBO?.let { initWebView(it) }
    }

    /**
     * Base64.DEFAULT wraps output with newlines, so they are stripped to give one continuous
     * string.
     */
    private fun encodeBitmapToBase64(bitmap: Bitmap): String {
        return ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            val base64Encoded = Base64.encodeToString(it.toByteArray(), Base64.DEFAULT)
            base64Encoded.replace("\n", "")
        }
    }

    private fun initWebView(baseErrorBO: BaseErrorBO) {
        // Saving the entry, possibly now carrying the encoded bitmap, lets a later lookup with the
        // same key skip clipping.
        viewModel.putError(bookKey, baseErrorBO)
        binding.webView.bindWebUI { bindStateView(binding.stateView) }
        // Commands are registered before loadUrl so the page can call them. The detail handler
        // receives the entry serialized to JSON.
        CommandRegistry.newBuilder(binding.webView)
            .add(GetErrorBookDetailHandler(baseErrorBO.toJsonSafe()))
            .add(BitmapPreviewCommand())
            .build()
        binding.webView.loadUrl(WrongBookH5Urls.buildErrorBookUrl(origin, time))
    }
}
