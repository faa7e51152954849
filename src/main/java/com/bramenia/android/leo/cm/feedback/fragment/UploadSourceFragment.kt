/*
 * Collects a question-source report made of a text description, an ISBN entry used only when
 * sourceType is 1, and up to 4 or 8 photos, then hands it to an activity-scoped view model for
 * upload. The view is built in onViewCreated by setupViews, then setupListeners. Text watchers,
 * photo picks and taps on a photo's delete icon all edit the shared imageDataList or the text
 * fields, and each call updates submitEnabledLiveData. A submit request from the view model
 * reaches upload only while this fragment is resumed. Upload checks the ISBN before any data is
 * sent.
 */
package com.bramenia.android.leo.cm.feedback.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res2.StringResourceIds
import app.resources.getResString
import util.ToastUtils
import com.vallenix.android.leo.commonview.data.IGridLayout
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solar.recyclerview.getRelativeRectTo
import com.bramenia.android.cm.picture.capture.TakePictureContract
import com.bramenia.android.cm.picture.capture.TakePictureRequest
import com.bramenia.android.leo.cm.feedback.FeedbackId
import com.bramenia.android.leo.cm.feedback.FeedbackLayout
import com.bramenia.android.leo.cm.feedback.UploadFragmentType
import com.bramenia.android.leo.cm.feedback.databinding.FragmentUploadSourceBinding
import com.bramenia.android.leo.cm.feedback.provider.ImageData
import com.bramenia.android.leo.cm.feedback.uploadsource.IsbnValidator
import com.bramenia.android.leo.cm.feedback.uploadsource.ScanQRContract
import com.bramenia.android.leo.cm.feedback.viewmodel.UploadQuestionSourceViewModel
import com.bramenia.android.vgo.easylogger.logEvent
import feedback.ui.UploadImageItemDelegate
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

/**
 * 片段支持上传题源信息
 * 包括ISBN和书名的文字信息，以及封面照片
 */
class UploadSourceFragment : Fragment(FeedbackLayout.fragment_upload_source) {
    /**
     * The input filter allows one character more than this limit, so the text watcher can see the
     * overflow, show a toast and trim the text back.
     */
    private val maxWordCount = 100
    /**
     * Counts every slot in imageDataList, including the empty trailing slot, so a full list holds
     * 8 photos when sourceType is 2 and 4 otherwise.
     */
    private val imageMaxNumber by lazy { if (sourceType == 2) 8 else 4 }
    /**
     * Watches taps on the photo grid to handle the delete icon without taking the touch stream.
     * The other touch callbacks are no-ops, so the item views still get their own clicks.
     */
    private class ImageTouchListener(private val recyclerView: RecyclerView, private val fragment: UploadSourceFragment):
        RecyclerView.OnItemTouchListener {
        private val gestureDetector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                e ?: return false
                // Taps that land between grid cells hit no child and are ignored.
                val view = recyclerView.findChildViewUnder(e.x, e.y)
                if (view == null) return false
                // Converts the tap to the tapped item's own coordinates, because the delete icon's
                // rectangle is measured against the item view.
                val x = e.x - view.left
                val y = e.y - view.top
                val pos = recyclerView.getChildAdapterPosition(view)
                val imageData = fragment.imageDataList.getOrNull(pos)
                // The empty slot has no uri and shows no delete icon, so only slots holding a
                // photo are checked.
                if (imageData?.uri != null) {
                    val deleteIconId = FeedbackId.img_delete
                    intArrayOf(deleteIconId).forEach {
                        val deleteIcon = view.findViewById<View?>(it)?.takeIf {
                            // Hidden or disabled icons are skipped, so a tap where the icon would
                            // be does not delete anything.
                            it.visibility == View.VISIBLE && it.isEnabled
                        }?.getRelativeRectTo(view)
                        if (deleteIcon?.contains(x.toInt(), y.toInt()) == true) {
                            fragment.imageDataList.removeAt(pos)
                            // If the list was full and had no empty slot, one is added again. For
                            // example, with a limit of 4, deleting b from [a,b,c,d] gives [a,c,d]
                            // plus an empty slot.
                            if (fragment.imageDataList.last().uri != null)
                                fragment.imageDataList.add(ImageData(null))
                            fragment.updateSubmitState()
                            fragment.mAdapter.notifyDataSetChanged()
                            return false
                        }
                    }
                }
                return false
            }
        })
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)
            // Returning false lets the RecyclerView and its children keep handling the same
            // events.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }
    private var isbnScanLauncher: ActivityResultLauncher<String>? = null
    private var takePictureLauncher: ActivityResultLauncher<TakePictureRequest>? = null
    private val imageDataList = mutableListOf<ImageData>()
    /**
     * Built lazily so that takePictureLauncher, set in onCreate, is already non-null when
     * setupViews first reads mAdapter and passes it to the item delegate.
     */
    private val mAdapter: MultiTypeAdapter<ImageData> by lazy {
        val builder = AdapterBuilder()
        builder.register(
            ImageData::class.java,
            UploadImageItemDelegate(takePictureLauncher)
        )
        MultiTypeAdapter(builder)
    }
    private val viewModel: UploadQuestionSourceViewModel by activityViewModels()
    private var isbn = ""
    private var feedbackText = ""
    private val binding by viewBinding(FragmentUploadSourceBinding::bind)

    /**
     * A null value, or any value other than 1, takes the photo-based path in updateSubmitState,
     * isIsbnValid and upload.
     */
    private val sourceType by lazy { arguments?.getInt("source_type") }

    @Suppress("unused")
    val sourceTypeOrNull: Int? get() = sourceType

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun setupViews() {
        binding.nameGuideText.text = if (sourceType != 1)
            getResString(StringResourceIds.question_source_paper_name)
        else getResString(StringResourceIds.question_source_name_and_isbn)
        binding.imageGuideText.text = if (sourceType != 1)
            getResString(StringResourceIds.question_source_paper_pictures)
        else getResString(StringResourceIds.question_source_book_cover)
        // Set to 101 so the watcher, not the filter, decides what happens when the text goes over
        // the limit.
        binding.editFeedback.filters = arrayOf(InputFilter.LengthFilter(maxWordCount + 1))
        binding.iconIsbnTriangle.applyVisibility(sourceType == 1)
        binding.mandatoryHintStar.applyVisibility(sourceType == 2)
        binding.isbnContainer.applyVisibility(sourceType == 1)
        binding.contentCountText.text = "0/$maxWordCount"
        binding.isbnImage.setOnClickListener(this::onScanClick)
        val shape = GradientDrawable()
        shape.cornerRadius = 8f.dpToPxFloat()
        shape.setColor(Color.parseColor("#F8F8F8"))
        binding.isbnGuide.background = shape
        binding.isbnGuide.applyVisibility(sourceType == 1)

        // Adds the empty trailing slot only on the first view creation, so photos picked earlier
        // remain when the view is recreated.
        if (imageDataList.isEmpty()) imageDataList.add(ImageData(null))
        binding.uploadImageList.addOnItemTouchListener(ImageTouchListener(binding.uploadImageList, this))
        val gridLayoutManager = GridLayoutManager(binding.uploadImageList.context, 4)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Items that implement IGridLayout set their own width. Any other item fills the whole
            // row of 4 spans.
            override fun getSpanSize(position: Int): Int {
                val data = mAdapter.items[position]
                return if (data is IGridLayout) data.spanSize else gridLayoutManager.spanCount
            }
        }
        binding.uploadImageList.layoutManager = gridLayoutManager
        mAdapter.setSourceItems(imageDataList)
        binding.uploadImageList.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Submit needs 1 to 100 characters of description. When sourceType is 1 it also needs a
     * non-empty ISBN. Otherwise the first slot must hold a photo, and since photos are inserted
     * ahead of the empty slot, this means at least one photo.
     */
    fun updateSubmitState() {
        if (sourceType != 1) {
            viewModel.submitEnabledLiveData.value = !binding.editFeedback.text.isNullOrEmpty() &&
                binding.editFeedback.text.length <= maxWordCount &&
                imageDataList.first().uri != null
        } else {
            viewModel.submitEnabledLiveData.value = !binding.editFeedback.text.isNullOrEmpty() &&
                binding.editFeedback.text.length <= maxWordCount &&
                !binding.tvIsbn.text.isNullOrEmpty()
        }
    }

    // 页面未创建时视为未填写
    fun isInputEmpty(): Boolean {
        // binding is usable only while the view exists, so a missing view returns true instead of
        // reading binding.
        if (view == null) return true
        return binding.editFeedback.text.isEmpty() &&
            binding.tvIsbn.text.isEmpty() &&
            imageDataList.first().uri == null
    }

    private fun setupListeners() {
        binding.editFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Each edit updates the counter. A 101-character text shows the max-words toast,
                // drops the last character and puts the cursor at 100. That setText call runs this
                // watcher again with 100 characters, which then updates the submit state.
                val text: Editable? = binding.editFeedback.text
                if (text != null) {
                    val textLength = text.length
                    binding.contentCountText.text = "${textLength}/$maxWordCount"
                    if (textLength > maxWordCount) {
                        val maxCountText = String.format(getResString(StringResourceIds.feedback_max_words), maxWordCount.toString())
                        ToastUtils.show(maxCountText)
                        binding.editFeedback.setText(editable!!.dropLast(1))
                        binding.editFeedback.setSelection(textLength - 1)
                    }
                    updateSubmitState()
                } else {
                    binding.contentCountText.text = "0/$maxWordCount"
                    updateSubmitState()
                }
            }
        })
        binding.tvIsbn.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val text: Editable? = binding.tvIsbn.text
                val textLength = text?.length ?: 0
                // ISBN edits recompute the submit state directly rather than through
                // updateSubmitState, so this condition does not include the image requirement of
                // non-ISBN sources.
                viewModel.submitEnabledLiveData.value = textLength != 0 && textLength <= maxWordCount && binding.editFeedback.text.isNotEmpty()
            }
        })
        // Observed with the view lifecycle so requests arriving after the view is destroyed do not
        // touch binding.
        viewModel.submitRequestLiveData.observe(viewLifecycleOwner, this::onSubmitRequested)
    }

    companion object {
        /**
         * The source type is stored in the arguments so it survives fragment recreation. It is
         * read lazily through sourceType.
         */
        fun newInstance(fromType: UploadFragmentType): UploadSourceFragment {
            val fragment = UploadSourceFragment()
            val args = Bundle()
            args.putInt("source_type", fromType.sourceType)
            fragment.arguments = args
            return fragment
        }
    }

    private fun isIsbnValid(): Boolean {
        // Only sourceType 1 needs an ISBN-13 check. The text is checked as entered or scanned.
        return if (sourceType == 1) {
            IsbnValidator.isValidIsbn13(binding.tvIsbn.text.toString())
        } else {
            true
        }
    }

    fun upload() {
        // An invalid ISBN logs result 0, shows a one-button dialog and stops before anything goes
        // to the view model.
        if (!isIsbnValid()) {
            logEvent("uploadResultPopup") { setIfNull("result", 0) }
            LeoAlertDialog.builder(requireContext())
                .setHorizontalStyle(false)
                .setTitle(getString(StringResourceIds.question_source_invaild_isbn))
                .setMessage(getString(StringResourceIds.question_source_invalid_isbn_tip))
                .setPositiveLabel(getString(StringResourceIds.question_source_got_it))
                .setNegativeLabel(null)
                .build().showSafely()
            return
        }

        // The empty slot is filtered out, so only picked photos are sent, in display order.
        val images = imageDataList.filter { it.uri != null }.map { it.uri!! }
        isbn = binding.tvIsbn.text.toString()
        feedbackText = binding.editFeedback.text.toString()
        // Any sourceType other than 1, including null, is sent as type 2.
        val type = if (sourceType != 1) 2 else 1
        viewModel.upload(images, isbn, feedbackText, type)
    }

    private fun onSubmitRequested(requested: Boolean?) {
        // The request goes through an activity-scoped view model, so only the resumed instance
        // acts on it. A null or false value does nothing.
        if(isResumed && requested == true) { upload() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers must be registered before the fragment is started, so they are created here
        // and not when clicked.
        isbnScanLauncher = registerForActivityResult(ScanQRContract()) {
            onIsbnScanned(it)
        }
        this.takePictureLauncher = registerForActivityResult(TakePictureContract()) {
            onImagePicked(it)
        }
    }

    override fun onResume() {
        super.onResume()
        logEvent("display")
        // Recomputes the submit button each time this fragment returns to the front, since the
        // shared submitEnabledLiveData may have been set elsewhere.
        updateSubmitState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    // 扫一扫
    private fun onScanClick(view: View) {
        // The scanner launcher is started with an empty input string.
        isbnScanLauncher?.launch("")
    }

    private fun onIsbnScanned(isbn: String?) {
        // A cancelled or empty scan leaves the current ISBN unchanged. A real result goes through
        // setText, so the ISBN watcher updates the submit state.
        if (!isbn.isNullOrEmpty()) {
            binding.tvIsbn.setText(isbn)
        }
    }

    private fun onImagePicked(path: Uri?) {
        // A photo is accepted only while the list ends with an empty slot. Once the list is full,
        // further picks are ignored.
        if (path != null && imageDataList.isNotEmpty() && imageDataList.last().uri == null) {
            // When adding this photo fills the last slot, the empty slot is replaced. For example,
            // with a limit of 4, [a,b,c,empty] becomes [a,b,c,d]. Otherwise the photo is inserted
            // before the empty slot, so [a,empty] becomes [a,d,empty].
            if (imageDataList.size == imageMaxNumber)  {
                imageDataList.removeLast()
                imageDataList.add(ImageData(path))
            } else {
                imageDataList.add(imageDataList.lastIndex, ImageData(path))
            }
            mAdapter.notifyDataSetChanged()
        }
    }
}
