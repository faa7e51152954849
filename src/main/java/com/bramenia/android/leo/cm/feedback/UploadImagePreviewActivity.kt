/*
 * Shows the images of one upload task group in a swipeable pager, one zoomable image per page, and
 * lets the user delete the current image or confirm. The group is looked up once from the token in
 * the launching intent. The adapter, the "n/total" title and deletion all read the group's uris
 * list. Deleting removes the task, sets RESULT_OK, refreshes the title, and then either closes the
 * screen when no images remain or tells the adapter which page went away.
 */
package com.bramenia.android.leo.cm.feedback

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.feedback.binding.ImagePreviewBinding
import app.res2.StringResourceIds
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.feedback.uploadcontent.TakeQuestionPicActivity
import com.bramenia.android.leo.cm.feedback.uploadcontent.UploadTaskGroup
import com.bramenia.android.leo.cm.feedback.uploadcontent.UploadTaskManager
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEventActivityWithDefault
import app.activity.ActivityStack

class UploadImagePreviewActivity : BaseActivity(), ParamsFiller {

    companion object Launcher {
        // Opens the preview for an upload group; the caller gets RESULT_OK once an image was deleted.
        fun start(context: Activity, groupToken: String) {
            val intent = Intent(context, UploadImagePreviewActivity::class.java)
            intent.putExtra("groupToken", groupToken)
            context.startActivityForResult(intent, 1000)
        }
    }

    private val binding: ImagePreviewBinding by lazy { ImagePreviewBinding.inflate(layoutInflater) }

    /**
     * Resolved lazily from the "groupToken" extra on first access, so every later read sees the
     * same group object and its shrinking uris list.
     */
    private val group: UploadTaskGroup? by lazy {
        UploadTaskManager.findGroup(intent.getStringExtra("groupToken"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishing before setContentView means neither the binding nor initView is touched when
        // there is no group or no image to show.
        if (group == null || group?.uris.isNullOrEmpty()) {
            finish()
            return
        }

        setContentView(binding.root)

        initView()
    }

    override fun onResume() {
        super.onResume()
        logEventActivityWithDefault("display")
    }

    private fun initView() {
        updatePageIndicator()

        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = object : RecyclerView.Adapter<ImageViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
                return ImageViewHolder(
                    SubsamplingScaleImageView(parent.context).apply {
                        layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                    }
                )
            }

            // The count is read live from the group, so it already reflects a task removed by
            // removeTaskAt before the adapter is notified.
            override fun getItemCount(): Int = group?.uris?.size ?: 0

            override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
                // A position past the end of the list leaves the page unbound instead of throwing.
                val uri = group?.uris?.getOrNull(position) ?: return
                (holder.itemView as? SubsamplingScaleImageView)?.setImage(ImageSource.uri(uri))
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                updatePageIndicator()
            }
        })


        // Confirming also closes a TakeQuestionPicActivity if one is found on the activity stack,
        // then closes this preview.
        binding.confirmButton.setOnClickListener {
            ActivityStack.findActivity(TakeQuestionPicActivity::class.java)?.finish()
            finish()
        }
        binding.header.rightView()?.setOnClickListener {
            logClick("delete")

            // Both dialog buttons log the same "deletePopup" event, told apart by name -1 for
            // negative and 1 for positive; only the positive button deletes.
            LeoAlertDialog.builder(this)
                .setTitle(getString(StringResourceIds.question_source_delete_confirmation))
                .setOnNegativeClick {
                    logClick("deletePopup") {
                        setIfNull("name", -1)
                    }
                }
                .setOnPositiveClick {
                    logClick("deletePopup") {
                        setIfNull("name", 1)
                    }

                    removeCurrentImage()
                }
                .build()
                .showSafely()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePageIndicator() {
        binding.header.titleTextView()?.apply {
            // currentItem is zero-based, so the third of five pages shows "3/5".
            text = "${binding.viewPager.currentItem + 1}/${group?.uris?.size}"
        }
    }

    private fun removeCurrentImage() {
        // The same currentItem index names both the task removed here and the item passed to
        // notifyItemRemoved below.
        group?.removeTaskAt(binding.viewPager.currentItem)

        setResult(Activity.RESULT_OK)

        updatePageIndicator()

        // When the last image is deleted, the screen closes, and the caller still receives the
        // RESULT_OK set above.
        if (group?.uris.isNullOrEmpty()) {
            finish()
        } else {
            binding.viewPager.adapter?.notifyItemRemoved(binding.viewPager.currentItem)
        }
    }

    /**
     * setIfNull leaves any page_name that is already set in place.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "uploadQuestionSourcePreview")
    }

    /**
     * Holds only the view; onBindViewHolder casts itemView back to SubsamplingScaleImageView to
     * load the image.
     */
    private class ImageViewHolder(
        view: SubsamplingScaleImageView
    ) : RecyclerView.ViewHolder(view)
}
