/*
 * Shows a bottom sheet where the user picks one label from a list passed in the arguments, then
 * reports the chosen label id through onConfirm. show() packs the list and options into a Bundle
 * and attaches the callback to whatever instance getOrShowDialog returns. The selected flag on
 * each item in the adapter holds the selection: the tap listener, updateSelection and
 * onConfirmClick all read or write it. Once the view exists, the dialog observes the
 * activity-scoped view model so that a label created in QueryCreateLabelDialog is added or
 * selected here. In auto-confirm mode, a dismissal without confirming reports null.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import app.imgsearch.binding.RecyclerPanelBinding as ImgsearchDialogQuerySelectLabelBinding
import com.vallenix.android.leo.imgsearch.sdk.query.model.ErrorBookLabel
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.CreateLabelResult
import com.vallenix.android.leo.imgsearch.sdk.query.viewmodel.QueryWrongBookViewModel
import com.vallenix.android.leo.utils.dismissDialog
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solar.recyclerview.bind
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.LoginCallback
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEventFragment
import app.attr.StyleRes
import app.res2.StringResourceIds
import util.ToastUtils
import livedata.observeEvent
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

class QuerySelectLabelDialog : BottomSheetDialogFragment(), ParamsFiller {

    /**
     * Set only by onConfirmClick, and checked in onDismiss so the null callback does not follow a
     * real confirmation.
     */
    var confirmed = false
    /**
     * Not saved in the arguments, so only show() sets it; an instance created any other way keeps
     * this no-op.
     */
    var onConfirm : ((Long?) -> Unit) = {}

    companion object {

        fun show(
            activity: FragmentActivity,
            labelList: List<ErrorBookLabel>,
            autoConfirm: Boolean,
            frogPage: String,
            questionId: String = "",
            onConfirm: ((Long?) -> Unit),
        ) {
            val args = Bundle()
            // putParcelableArrayList needs an ArrayList, so the caller's list is copied into one;
            // the label objects themselves are the caller's.
            val dataSet = ArrayList<ErrorBookLabel>()
            dataSet.addAll(labelList)
            // Preselecting the first label lets initView enable the confirm button at once; with
            // an empty list firstOrNull is null and nothing is marked.
            if(autoConfirm) {
                dataSet.firstOrNull()?.selected = true
            }

            args.putParcelableArrayList("label_list", dataSet)
            args.putBoolean("auto_confirm", autoConfirm)
            args.putString("frog_page", frogPage)
            args.putString("question_id", questionId)

            // The callback is attached only when getOrShowDialog returns an instance.
            activity.getOrShowDialog(QuerySelectLabelDialog::class.java, args, "")?.let {
                it.onConfirm = onConfirm
            }
        }
    }


    /**
     * A null or empty list makes onViewCreated dismiss before anything is shown.
     */
    val labelList: ArrayList<ErrorBookLabel>? by lazy { arguments?.getParcelableArrayList("label_list") }

    private val autoConfirm: Boolean by lazy { (arguments?.get("auto_confirm") as? Boolean ?: false) }

    private val questionId: String by lazy { (arguments?.get("question_id") as? String ?: "") }

    private val binding: ImgsearchDialogQuerySelectLabelBinding by viewBinding(ImgsearchDialogQuerySelectLabelBinding::bind)

    private val viewModel: QueryWrongBookViewModel by activityViewModels()

    val adapter: MultiTypeAdapter<ErrorBookLabel> by lazy {
        MultiTypeAdapter(AdapterBuilder().register(ErrorBookLabel::class.java, ErrorBookLabelAdapter()))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(labelVO: ErrorBookLabel?, addItemIfNeed: Boolean) {

        this@QuerySelectLabelDialog.activity?.dismissDialog(QueryCreateLabelDialog::class.java, "")

        val newDataSet = adapter.items
        if(addItemIfNeed) {
            newDataSet.add(labelVO)
        }
        newDataSet.forEach { it.selected = labelVO != null && it.id == labelVO.id }
        adapter.setSourceItems(newDataSet)
        adapter.notifyDataSetChanged()

        setConfirmEnabled(true)
    }

    /**
     * Switches both the enabled state and the look; the disabled text keeps the same RGB with
     * alpha 0x80, so it is drawn half transparent.
     */
    fun setConfirmEnabled(isEnable: Boolean) {
        val confirmButton = binding.confirmButton
        confirmButton.isEnabled = isEnable
        if(confirmButton.isEnabled) {
            confirmButton.textView.setTextColor(0xFF272727.toInt())
            confirmButton.updateColor("#FED91A", "#FFC021")
        } else {
            confirmButton.textView.setTextColor(0x80272727.toInt())
            confirmButton.updateColor("#FFE090", "#F4D380")
        }
    }

    /**
     * Takes the first selected item's id, or null if none is selected, and logs it as errortag. It
     * does not dismiss the dialog itself.
     */
    fun onConfirmClick(view: View) {

        val labelId = adapter.items?.find { it.selected }?.id

        this@QuerySelectLabelDialog.logClick("confirm") {
            setIfNull("errortag", labelId)
        }

        // Set before invoking, so a dismissal triggered by the callback does not also send null in
        // auto-confirm mode.
        confirmed = true
        onConfirm?.invoke(labelId)
    }

    fun onAddTagClick(view: View) {

        this@QuerySelectLabelDialog.logClick("addTag")

        // A logged-in user goes straight to the create-label dialog. Otherwise an alert offers
        // login, and the login callback opens the same dialog once onAlreadyLoggedIn fires.
        if (CMUserDelegate.DEFAULT.isLogin) {
            val args = Bundle()
            this@QuerySelectLabelDialog.activity?.getOrShowDialog(QueryCreateLabelDialog::class.java, args, "")
        } else {
            val loginStr = getString(StringResourceIds.wrongs_login_to_create)
            LeoAlertDialog.builder(requireContext())
                .setTitle(loginStr)
                .setPositiveLabel(getString(StringResourceIds.wrongs_login))
                .setNegativeLabel(getString(StringResourceIds.wrongs_cancel))
                .setOnPositiveClick {
                    val userManager = CmLoginManager
                    userManager
                        .newLoginBuilder(requireContext())
                        .setCallback(object : LoginCallback {
                            override fun onAlreadyLoggedIn(context: Context?) {
                                val args = Bundle()
                                this@QuerySelectLabelDialog.activity?.getOrShowDialog(QueryCreateLabelDialog::class.java, args, "")
                            }
                        })
                        .start()
                }
                .build()
                .showSafely()
        }
    }

    /**
     * Adds page name, grade and question id to every log event this fragment sends through
     * logClick or logEventFragment.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", arguments?.get("frog_page"))
        params.setIfNull("grade", CMUserDelegate.DEFAULT.grade)
        params.setIfNull("questionid", questionId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.leo_common_view_CustomBottomSheetDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Outside auto-confirm mode, dismissing without confirming sends nothing.
        if(!confirmed && autoConfirm) {
            onConfirm?.invoke(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 不要传异常值，
        if(labelList.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        this@QuerySelectLabelDialog.logEventFragment("display")

        // 成功展示才观察数据
        initView()
        observeViewModel()
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun initView() {


        // 点击外侧可以关闭dialog
        dialog?.setCanceledOnTouchOutside(true)

        // 适配器
        binding.recyclerView.bind(adapter)
        // The adapter starts from the argument list, including any flag show() preselected.
        this.adapter.setSourceItems(labelList)
        this.adapter.notifyDataSetChanged()
        // Selection is driven by a touch listener on the RecyclerView rather than by click
        // handlers inside the item adapter.
        binding.recyclerView.addOnItemTouchListener(LabelTapListener(binding.recyclerView, this))

        binding.confirmButton.setOnClickListener {
            onConfirmClick(it)
        }

        binding.newTagText.text = "+" + getString(StringResourceIds.wrongs_new_tag)
        binding.newTagText.setOnClickListener {
            onAddTagClick(it)
        }

        // The button starts enabled only if some item arrives already selected, as with
        // autoConfirm.
        val hasSelection = labelList?.find { it.selected } != null
        setConfirmEnabled(hasSelection)
    }

    // 订阅ViewModel销毁弹窗
    fun observeViewModel() {

        // 创建标签
        viewModel.bookActionsLiveData.observeEvent(viewLifecycleOwner){
            when(it) {

                // The idle event closes this dialog.
                CreateLabelResult.CreateLabelIdle -> {
                    dismiss()
                }

                is CreateLabelResult.CreateLabelSuccess -> {

                    val response = it.response

                    // 1=saved, 2=tag-exist
                    when(response.code) {

                        // Code 1: the new label is appended, made the only selection, and the list
                        // scrolls to it at the last index.
                        1 -> {
                            updateSelection(response.labelVO, true)

                            // 滚动到最后一项
                            binding.recyclerView.scrollToPosition(adapter.items.size - 1)
                        }

                        // Code 2: the label already exists, so it is selected by id without being
                        // appended, and the server message is shown.
                        2 -> {
                            updateSelection(response.labelVO, false)

                            ToastUtils.show(response.message)
                        }

                        else -> {
                            // Any other code only shows the message; the selection stays as it
                            // was, and the create dialog stays open because updateSelection is not
                            // called.
                            ToastUtils.show(response.message)
                        }
                    }

                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIdRes.imgsearch_dialog_query_select_label, container, false)
    }

    /**
     * Enforces single choice: a tap selects the tapped row and clears every other row.
     */
    class LabelTapListener(private val recyclerView: RecyclerView, private val dialog: QuerySelectLabelDialog) : RecyclerView.OnItemTouchListener {

        private val gestureDetector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {

            // A tap that lands on no child returns early and leaves the selection alone.
            override fun onSingleTapUp(e: MotionEvent?): Boolean {

                e?.let { event ->

                    val childView = recyclerView.findChildViewUnder(event.x, event.y) ?: return false

                    // If the child has no adapter position, this is -1, so no index matches, every
                    // flag clears and confirm is disabled.
                    val itemPosition = recyclerView.getChildAdapterPosition(childView)

                    val newDataSet = dialog.adapter.items
                    newDataSet.forEachIndexed { index, label ->
                        label.selected = (index == itemPosition)
                    }
                    dialog.adapter.setSourceItems(newDataSet)
                    dialog.adapter.notifyDataSetChanged()

                    val hasSelection = newDataSet.find { it.selected } != null
                    dialog.setConfirmEnabled(hasSelection)
                }

                // Returning false leaves the event to other handlers.
                return false
            }
        })

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)
            // The listener only watches events through the detector and never intercepts them, so
            // scrolling and item views keep receiving touches.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

}
