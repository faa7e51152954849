/*
 * Shows a list of header and image items and uploads them, with state held by UploadBookViewModel,
 * which is built from an optional UploadHistoryItemData taken from the launching intent. The view
 * model's displayItems feed the adapter and decide whether the upload button is enabled. Its
 * viewState events drive the loading overlay, the failure toast or retry dialog, and the success
 * path. On success the screen posts an event on LiveEventBus, shows a success dialog, and two
 * seconds later opens UploadBookDetailActivity and finishes. UploadTaskManager is shared state:
 * its pending URIs decide whether back asks for confirmation, and it is cleared in onDestroy.
 */
package com.bramenia.android.leo.cm.feedback

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.dismissDialog
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.solar.recyclerview.bind
import com.vallenix.android.solarlegacy.common.util.MainHandler
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.feedback.data.UploadBookHeaderData
import com.bramenia.android.leo.cm.feedback.data.UploadBookImageData
import com.bramenia.android.leo.cm.feedback.data.UploadBookImageType
import com.bramenia.android.leo.cm.feedback.data.UploadHistoryItemData
import com.bramenia.android.leo.cm.feedback.dialog.UploadBookSuccessDialog
import com.bramenia.android.leo.cm.feedback.dialog.UploadGuideDialog
import com.bramenia.android.leo.cm.feedback.uploadcontent.UploadTaskManager
import com.bramenia.android.leo.cm.feedback.viewmodel.UploadBookViewModel
import com.bramenia.android.leo.cm.feedback.viewmodel.UploadState
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickActivity
import com.bramenia.android.vgo.easylogger.logClickActivityWithDefault
import com.bramenia.android.vgo.easylogger.logEventActivity
import com.bramenia.android.vgo.easylogger.logEventActivityWithDefault
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter
import app.feedback.binding.ActivityUploadBookBinding
import feedback.ui.UploadHeaderItemBinder
import feedback.ui.UploadImageItemBinder2
import livedata.observeEvent
import app.res2.StringResourceIds
import app.resources.getFormattedString
import app.resources.getString
import util.ToastUtils

class UploadBookActivity : BaseActivity(), ParamsFiller {

    private val binding: ActivityUploadBookBinding by lazy {
        ActivityUploadBookBinding.inflate(layoutInflater)
    }

    /**
     * The factory reads the "HistoryItem" extra that start puts in, which is null when start was
     * given null, and always passes the CREATE mode.
     */
    private val viewModel: UploadBookViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return UploadBookViewModel(
                    intent.getParcelableExtra<UploadHistoryItemData>("HistoryItem"),
                    UploadBookViewModel.CREATE,
                ) as T
            }
        }
    }

    /**
     * Only header and image data are registered, so lists coming from displayItems are expected to
     * hold just these two types.
     */
    private val adapter: MultiTypeAdapter<BaseData> by lazy {
        MultiTypeAdapter<BaseData>(
            AdapterBuilder()
                .register(UploadBookHeaderData::class.java, UploadHeaderItemBinder())
                .register(UploadBookImageData::class.java, UploadImageItemBinder2(viewModel)),
        )
    }

    override fun onBackPressed() {
        // Any URI still held by UploadTaskManager counts as pending work, so back asks first; only
        // the negative button has a handler here, and it finishes the screen.
        if (UploadTaskManager.getAllUris().isNotEmpty()) {
            LeoAlertDialog.builder(this)
                .setMessage(
                    getString(
                        StringResourceIds.question_source_quit_confirmation,
                    ),
                )
                .setPositiveLabel(getString(StringResourceIds.question_source_yes))
                .setNegativeLabel(getString(StringResourceIds.question_source_no))
                .setOnNegativeClick {
                    // finish is called directly instead of super.onBackPressed, so a second back
                    // press is not needed after confirming.
                    finish()
                }
                .build().showSafely()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)
        initView()
        observeViewModel()
    }

    override fun onDestroy() {
        // Clearing here empties the shared task state, so pending URIs do not carry over to a
        // later visit of this screen.
        UploadTaskManager.clearAll()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        logEventActivityWithDefault("display")
    }

    override fun fillParams(params: LoggerParams) {
        // setIfNull keeps any page_name that is already set, so this only supplies a default.
        params.setIfNull("page_name", "uploadQuestionSourceUpload")
    }

    private fun initView() {
        binding.recyclerView.bind(adapter)

        binding.backButton.setOnClickListener(::onBackClick)
        binding.guideButton.setOnClickListener(::onGuideClick)
        binding.uploadButton.setOnClickListener(::onUploadClick)

        // The flag is reset before the dialog opens, so the guide appears automatically only while
        // the flag is still true; the guide button can still open it at any time.
        if (CheckMathDataStore.needShowUploadGuide) {
            CheckMathDataStore.needShowUploadGuide = false
            getOrShowDialog(UploadGuideDialog::class.java, Bundle(), "")
        }
    }

    /**
     * The suppression is for the full notifyDataSetChanged call reached through onItemsChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        viewModel.displayItems.observe(this, ::onItemsChanged)
        viewModel.viewState.observeEvent(this) { state ->
            when (state) {
                UploadState.Finished -> hideActivityLoading()

                UploadState.Loading -> {
                    showActivityLoading(getString(StringResourceIds.question_source_uploading))
                }

                // Failed and UploadImageFailed both log result -1; Failed only shows a timeout
                // toast, while UploadImageFailed opens a dialog that shows the failed count and
                // offers a retry.
                UploadState.Failed -> {
                    logEventActivity("uploadStatus") {
                        setIfNull("result", -1)
                    }
                    ToastUtils.show(getString(StringResourceIds.question_source_timeout))
                }

                is UploadState.UploadImageFailed -> {
                    logEventActivity("uploadStatus") {
                        setIfNull("result", -1)
                    }
                    showFailedDialog(state.count)
                }

                is UploadState.UploadSuccess -> {
                    logEventActivity("uploadStatus") {
                        setIfNull("result", 1)
                    }
                    // Listeners on "event_upload_success" are told before the success dialog
                    // appears; the posted value is an empty string and carries no data.
                    LiveEventBus.get<Any>("event_upload_success").post("")
                    showUploadSuccess(state.itemData)
                }
            }
        }
    }

    private fun updateSubmitButton(list: List<BaseData>) {
        binding.uploadButton.apply {
            // Enabled only when a Question-type image item exists with a non-empty imageList; a
            // Question item with zero images, or no Question item at all, gives isNullOrEmpty
            // true, so the button is disabled.
            isEnabled = list.filterIsInstance<UploadBookImageData>().find {
                it.type == UploadBookImageType.Question
            }?.imageList.isNullOrEmpty().not()

            if (isEnabled) {
                textView.setTextColor(0xFF272727.toInt())
                updateColor("#FED91A", "#FFC021")
            } else {
                // The disabled text keeps the same color at 0x80 alpha, about half opacity, next
                // to a paler color pair than the enabled state.
                textView.setTextColor(0x80272727.toInt())
                updateColor("#FFE090", "#F4D380")
            }
        }
    }

    /**
     * Retry sits on the negative button and calls upload again, logging name -1; the positive
     * button only logs name 1 and starts nothing.
     */
    private fun showFailedDialog(count: Int) {
        LeoAlertDialog.builder(this)
            .setMessage(
                getFormattedString(
                    StringResourceIds.question_source_upload_fail,
                    "$count",
                ),
            )
            .setPositiveLabel(getString(StringResourceIds.question_source_yes))
            .setNegativeLabel(getString(StringResourceIds.question_source_retry))
            .setOnNegativeClick {
                logClickActivity("uploadStatusPopup") {
                    setIfNull("name", -1)
                }
                viewModel.upload()
            }
            .setOnPositiveClick {
                logClickActivity("uploadStatusPopup") {
                    setIfNull("name", 1)
                }
            }
            .build().showSafely()
    }

    private fun showUploadSuccess(data: UploadHistoryItemData) {
        getOrShowDialog(UploadBookSuccessDialog::class.java, Bundle(), "")
        // The 2000 ms delay keeps the success dialog on screen before navigateToDetail dismisses
        // it and leaves.
        MainHandler.postDelayed({
            navigateToDetail(data)
        }, 2000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK return for request code 1000 rebuilds the items; any other result
        // leaves the current list unchanged.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.buildItems()
            }
        }
    }

    // 点击上传按钮
    private fun onUploadClick(v: View) {
        logClickActivityWithDefault("upload")
        viewModel.upload()
    }

    // 点击返回按钮
    private fun onBackClick(v: View) {
        onBackPressed()
    }

    private fun onItemsChanged(list: List<BaseData>) {
        // Each change swaps in the whole list and rebinds every row, then the button state is
        // recomputed from the same list.
        adapter.setSourceItems(list)
        adapter.notifyDataSetChanged()
        updateSubmitButton(list)
    }

    // 点击帮助按钮
    private fun onGuideClick(v: View?) {
        getOrShowDialog(UploadGuideDialog::class.java, Bundle(), "")
    }

    // 上传成功后跳转
    private fun navigateToDetail(itemData: UploadHistoryItemData) {
        // The success dialog is dismissed before the detail screen starts and this activity
        // finishes, so it is not left on a finishing activity.
        dismissDialog(UploadBookSuccessDialog::class.java, "")
        UploadBookDetailActivity.start(this@UploadBookActivity, itemData)
        finish()
    }

    companion object {

        /**
         * data may be null; it is stored under "HistoryItem", the key the view model factory
         * reads.
         */
        fun start(context: Context, data: UploadHistoryItemData?) {
            val intent = Intent(context, UploadBookActivity::class.java)
            intent.putExtra("HistoryItem", data)
            context.startActivity(intent)
        }
    }
}
