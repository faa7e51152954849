/*
 * Shows the details of one upload history record, which is passed in the "HistoryItem" extra. The
 * view model factory reads that extra and builds an UploadBookViewModel in DETAIL mode. The view
 * model's displayItems are observed and handed to a multi-type adapter that draws header and image
 * rows. onNewIntent replaces the stored intent and asks the view model to reload, so later reads
 * of the extra see the new record. The upload button copies the record and opens
 * UploadBookActivity with the copy.
 */
package com.bramenia.android.leo.cm.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feedback.binding.ActivityUploadBookBinding
import app.res2.StringResourceIds
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.feedback.data.UploadBookHeaderData
import com.bramenia.android.leo.cm.feedback.data.UploadBookImageData
import com.bramenia.android.leo.cm.feedback.data.UploadHistoryItemData
import com.bramenia.android.leo.cm.feedback.viewmodel.UploadBookViewModel
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.solar.recyclerview.bind
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.logClickActivityWithDefault
import com.bramenia.android.vgo.easylogger.logEventActivityWithDefault
import feedback.ui.UploadHeaderItemBinder
import feedback.ui.UploadImageItemBinder
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

/**
 * 上传资料历史详情页
 */
class UploadBookDetailActivity: BaseActivity(), ParamsFiller {

    companion object {

        /**
         * Opens this screen with the record stored under the "HistoryItem" key. The factory,
         * onNewIntent and onUploadClicked all read the record back from that same key.
         */
        fun start(context: Context, uploadHistoryItemData: UploadHistoryItemData) {
            val intent = Intent(context, UploadBookDetailActivity::class.java)
            intent.putExtra("HistoryItem", uploadHistoryItemData)
            context.startActivity(intent)
        }
    }

    private val binding: ActivityUploadBookBinding by lazy { ActivityUploadBookBinding.inflate(layoutInflater) }
    /**
     * The factory runs only when the view model is first created, so the intent at that moment
     * seeds it. Later records reach the view model only through loadDetail. A missing extra is
     * passed on as null.
     */
    private val viewModel by viewModels<UploadBookViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return UploadBookViewModel(intent.getParcelableExtra("HistoryItem"), UploadBookViewModel.DETAIL) as T
            }
        }
    }

    /**
     * Each row is drawn by the binder registered for its data class, so header and image data each
     * get their own layout.
     */
    private val adapter: MultiTypeAdapter<BaseData> by lazy {
        MultiTypeAdapter<BaseData>(
            AdapterBuilder()
                .register(UploadBookHeaderData::class.java, UploadHeaderItemBinder())
                .register(UploadBookImageData::class.java, UploadImageItemBinder())
        )
    }

    //region Override


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)

        initViews()
        observeViewModel()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent means a later tap on upload copies the new record, not the
        // one this screen was started with.
        setIntent(intent)
        viewModel.loadDetail(intent?.getParcelableExtra("HistoryItem"))
    }

    override fun onResume() {
        super.onResume()
        logEventActivityWithDefault("display")
    }

    /**
     * setIfNull keeps any page_name that is already present and fills it in only when it is
     * absent.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "uploadQuestionSourceRecordDetail")
    }

    //endregion


    //region initial views
    private fun initViews() {
        binding.recyclerView.bind(adapter)

        binding.titleView.text = getString(StringResourceIds.question_source_detail)
        binding.backButton.setOnClickListener { onBackClicked(it) }
        binding.ivGuide.applyVisibilityDefaults(false)

        binding.uploadButton.textView.text = getString(StringResourceIds.question_source_upload_questions_and_answers)
        binding.uploadButton.setOnClickListener { onUploadClicked(it) }
    }
    //endregion

    //region Event  Response
    // 点击 返回按钮
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    // 点击 上传按钮 重新上传
    private fun onUploadClicked(view: View) {
        logClickActivityWithDefault("upload")
        // If the extra is missing, the tap is logged but no screen opens.
        val original = intent.getParcelableExtra<UploadHistoryItemData>("HistoryItem")
        original?.let {
            // The copy keeps the id, image URL, ISBN, name, source type and upload time, and
            // passes null for the last two constructor arguments.
            UploadBookActivity.start(
                this,
                UploadHistoryItemData(
                    id = original.id,
                    imageUrl = it.imageUrl,
                    isbn = it.isbn,
                    name = it.name,
                    sourceType = it.sourceType,
                    uploadTime = it.uploadTime,
                    null,
                    null,
                )
            )
        }
    }
    //endregion

    //region observe viewmodel callbacks
    private fun onItemsLoaded(itemList: List<BaseData>) {
        adapter.setSourceItems(itemList)
        // After the whole list is replaced, a full refresh rebinds every visible row.
        adapter.notifyDataSetChanged()
    }
    //endregion

    //region Private  Methods
    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        // The observer is tied to this activity's lifecycle, so updates arrive only while the
        // activity is started and stop when it is destroyed.
        viewModel.displayItems.observe(this) { onItemsLoaded(it) }
    }
    //endregion
}
