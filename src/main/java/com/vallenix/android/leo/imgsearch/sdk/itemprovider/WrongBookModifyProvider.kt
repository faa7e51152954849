/*
 * Renders one list row whose button adds the current question region to the wrong-answer book, or
 * removes it from there. convert first hides the button and then wires it to two view models.
 * WrongBookViewModel reports whether the region is in the book and whether work is in progress.
 * QueryWrongBookViewModel delivers the tag list. The button only becomes visible when an
 * inWrongBook value arrives. A click either opens the purchase page, removes the entry, or asks
 * for tags, and the tag dialog then calls add.
 */
package com.vallenix.android.leo.imgsearch.sdk.itemprovider

import ui.adapter.ItemViewDelegate
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.check.WrongBookViewModel
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.vallenix.android.leo.imgsearch.sdk.databinding.ImgsearchItemOralWrongBookModifyBinding
import com.vallenix.android.leo.imgsearch.sdk.query.QuerySelectLabelDialog
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.QueryWrongBookViewModel
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.QuestionLabelState
import com.vallenix.android.leo.utils.dismissDialog
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.remote.res.RemoteLangHelper
import com.bramenia.android.vgo.easylogger.logClickViewHolderWithDefault
import livedata.observeEvent
import app.locale.LocaleInfo
import app.router2.UrlRouter

// 加入或移除错题
class WrongBookModifyProvider(
    private val wrongBookViewModel: WrongBookViewModel,
    private val labelViewModel: QueryWrongBookViewModel,
    private val lifecycleOwner: () -> LifecycleOwner
) : ItemViewDelegate<WrongBookModify, RecyclerView.ViewHolder>() {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // Uses WrongBookViewHolder so the holder can remember its observed owner and bound data; a
        // holder of any other type makes the cast in initWrongBookViewModel yield null, so
        // observers would be added on every bind.
        return WrongBookViewHolder(
            inflater.inflate(
                LayoutIdRes.imgsearch_item_oral_wrong_book_modify,
                parent,
                false
            )
        )
    }

    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: WrongBookModify,
        position: Int
    ) {
        holder.initWrongBook(data)
    }

    /**
     * The button is hidden before each bind, so a recycled row never shows the previous row's
     * text; it stays hidden until the membership observer fires.
     */
    private fun RecyclerView.ViewHolder.initWrongBook(data: WrongBookModify) {
        val binding = this.getViewBinding(ImgsearchItemOralWrongBookModifyBinding::bind)
        binding.btnWrongbookModify.apply {
            applyVisibilityDefaults(visible = false)
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.maxLines = 1
        }
        initWrongBookViewModel(data)
    }

    private fun RecyclerView.ViewHolder.initWrongBookViewModel(data: WrongBookModify) {
        val binding = getViewBinding(ImgsearchItemOralWrongBookModifyBinding::bind)

        val queryId = data.queryDetailData.queryId
        val imageId = data.queryDetailData.imageId
        // A missing evaluateItem or position falls back to a default RectangleVO.
        val rect = data.queryDetailData.evaluateItem?.position ?: RectangleVO()

        // If evaluateItem is null or does not support the book, the method returns here and the
        // button stays hidden.
        if (data.queryDetailData.evaluateItem?.supportErrorBook != true) {
            return
        }

        // Observers are registered once per holder and lifecycle owner; later binds only update
        // the data the holder is bound to.
        val viewHolder = this as? WrongBookViewHolder
        // Set before the owner check so that the dialog callback registered on the first bind
        // reads this row's data when a tag is picked later.
        viewHolder?.boundData = data
        val owner = lifecycleOwner()
        // Compared by identity: if lifecycleOwner returns a different owner, a full new set of
        // observers is registered.
        if (viewHolder != null && viewHolder.observedOwner === owner) {
            // Reset on every bind because the listener captures this bind's ids and rectangle.
            binding.btnWrongbookModify.setOnClickListener {
                onModifyClick(this, queryId, imageId, rect)
            }
            // The observers already registered update the button when this fetch emits.
            wrongBookViewModel.fetchWrongBookState(imageId, rect)
            return
        }
        viewHolder?.observedOwner = owner
        // The view model exposes one inWrongBook value, so every row observing it receives the
        // same result, that of the latest fetch.
        wrongBookViewModel.inWrongBook.observe(owner) { inWrongBook ->
            updateModifyButton(binding, this, inWrongBook)
        }
        wrongBookViewModel.loading.observe(owner) { loading ->
            updateLoading(this, loading)
        }
        // The tag request state drives the activity loading overlay and the tag dialog.
        labelViewModel.labelActionsLiveData.observeEvent(owner) { state ->
            when (state) {
                // Idle shows the overlay and Empty hides it, so each request brackets the loading
                // indicator.
                QuestionLabelState.LabelStateEmpty -> {
                    findActivity()?.hideActivityLoading()
                }

                is QuestionLabelState.GetLabelSuccess -> {
                    findActivity()?.let {
                        QuerySelectLabelDialog.show(
                            it,
                            state.labelVO.labelList,
                            autoConfirm = true,
                            frogPage = "checkResultWindows/resultSelectTag"
                        ) { selectedTag ->
                            val current = viewHolder?.boundData?.queryDetailData
                            // Prefers the holder's current data and falls back to the values
                            // captured at registration when no WrongBookViewHolder is available.
                            wrongBookViewModel.add(
                                current?.queryId ?: queryId,
                                current?.imageId ?: imageId,
                                current?.let { it.evaluateItem?.position ?: RectangleVO() } ?: rect,
                                selectedTag
                            )
                        }
                    }
                }

                is QuestionLabelState.ModifyQuestionLabelSuccess -> {
                    // 无需处理
                }

                QuestionLabelState.LabelStateIdle -> {
                    findActivity()?.showActivityLoading()
                }
            }
        }

        binding.btnWrongbookModify.setOnClickListener {
            onModifyClick(this, queryId, imageId, rect)
        }
        wrongBookViewModel.fetchWrongBookState(imageId, rect)
    }

    private fun RecyclerView.ViewHolder.findActivity(): FragmentActivity? {
        // Yields null when the row's context is not a FragmentActivity, and the overlay and dialog
        // steps are then skipped.
        return itemView.context as? FragmentActivity
    }

    private fun updateModifyButton(
        binding: ImgsearchItemOralWrongBookModifyBinding,
        holder: RecyclerView.ViewHolder,
        inWrongBook: Boolean
    ) {
        binding.btnWrongbookModify.apply {
            applyVisibilityDefaults(visible = true)
            // true shows the remove text and false shows the collect text.
            textView.text = if (inWrongBook) {
                RemoteLangHelper.getLocalizedText("wrongs_remove_wrongs")
            } else {
                RemoteLangHelper.getLocalizedText("wrongs_collect_wrongs")
            }
        }
        if (inWrongBook) {
            // Once the item is reported in the book, any open tag dialog is closed, for example
            // right after add succeeds.
            holder.findActivity()?.dismissDialog(QuerySelectLabelDialog::class.java, "")
        }
    }

    /**
     * Maps the loading flag directly onto the activity overlay.
     */
    private fun updateLoading(holder: RecyclerView.ViewHolder, loading: Boolean) {
        val activity = holder.findActivity()
        if (loading) {
            activity?.showActivityLoading()
        } else {
            activity?.hideActivityLoading()
        }
    }

    private fun onModifyClick(
        holder: RecyclerView.ViewHolder,
        queryId: String,
        imageId: String,
        rect: RectangleVO
    ) {
        // 受限条件下的非 VIP 用户跳转 VIP 购买页
        if (LocaleInfo.isChinaMainland(holder.itemView.context) && !VipManager.isVipActive()) {
            UrlRouter.open(
                holder.itemView.context as Activity,
                "dev://checkmath/VIPPurchase?keyFrom=checkResultWindows&origin=wrongbook"
            )
            return
        }

        // The decision reads the shared view model value, not the row's data; a null value counts
        // as not in the book and takes the tag path.
        if (wrongBookViewModel.inWrongBook.value == true) {
            holder.logClickViewHolderWithDefault("removeErrorBook")
            wrongBookViewModel.remove(queryId, imageId, rect)
        } else {
            holder.logClickViewHolderWithDefault("errorBook")
            // Nothing is added here; add only runs after the tags arrive and the user picks one in
            // the dialog.
            labelViewModel.getLabelList()
        }
    }

    /**
     * Holds per-holder state that lets repeated binds skip observer registration.
     */
    class WrongBookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var observedOwner: LifecycleOwner? = null
        var boundData: WrongBookModify? = null
    }
}
