/*
 * Collects a feedback report made of free text, an optional contact string and up to four picked
 * images, and hands it to FeedbackViewModel for upload. The start helper puts the query id and
 * feedback type into intent extras, which the activity reads back as delegated properties. Image
 * picks come back through onActivityResult and deletions through the image container listener, and
 * both copy the container's list into viewModel.imageUris so the view model sees the same images.
 * The view model's uploadStatus drives a progress dialog, and the activity closes itself one
 * second after a success status.
 */
package com.bramenia.android.leo.cm.business.feedback

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.FeedbackBinding
import com.vallenix.android.leo.imgsearch.sdk.userupload.ShowSubmitImageContainerView2
import com.vallenix.android.leo.utils.dismissDialog
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getValueNonNull
import com.vallenix.android.solarlegacy.common.util.KeyboardAdjuster
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.permission.PermissionRequestedRecordInterceptor
import com.bramenia.android.leo.cm.common.frog.FrogProxy
import com.bramenia.android.leo.cm.utils.EmailUtils
import com.bramenia.android.leo.cm.utils.UiUtils
import db.ErrorLogger
import util.ToastUtils
import com.vallenix.android.leo.utils.ext.dp
import kotlinx.coroutines.cancel
import permission.PermissionChecker
import theme.StateColorList

class FeedbackActivity : com.bramenia.android.leo.cm.BaseActivity() {

    /**
     * Created lazily so the provider is asked only after the activity is attached; the same
     * instance then survives configuration changes.
     */
    private val viewModel: FeedbackViewModel by lazy {
        ViewModelProvider(this).get(FeedbackViewModel::class.java)
    }

    private val pageName = "feedbackPage"
    /**
     * Read from the "query_id" extra and defaulted when absent; the key has to match the one
     * written in start.
     */
    private val queryId: String by getValueNonNull("query_id", "")
    /**
     * Read from the "feedback_type" extra, defaulting to 0, and sent both with the display event
     * and with the upload.
     */
    private val feedbackType: Int by getValueNonNull("feedback_type", 0)
    private val binding: FeedbackBinding by lazy {
        FeedbackBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * queryId is optional, so callers that only know a feedback type can omit it.
         */
        fun start(context: Context, feedbackType: Int, queryId: String = "") {
            Intent(context, FeedbackActivity::class.java).apply {
                putExtra("query_id", queryId)
                putExtra("feedback_type", feedbackType)
            }.also { context.startActivity(it) }
        }
    }

    /**
     * Both fields are limits for the feedback text: the filter allows one more character than this
     * so the watcher below can see the overflow, warn and trim it back.
     */
    private val maxContentLength = 1000
    private val maxContactLength = 40
    /**
     * Shown in the counter label and also handed to the image container config as its capacity.
     */
    private val maxImageCount = 4

    /**
     * Renders the counter as "used/max", for example "2/4" after two picks.
     */
    private fun updateImageCount() {
        binding.addImageCnt.text = "${binding.imageContainer.getUriList().size}/$maxImageCount"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // A successful result without a data Uri is ignored.
        val uri = data?.data ?: return
        when (requestCode) {
            // image picked from the system gallery
            2021 -> {
                // Builds a new list with the pick appended instead of changing the container's
                // list in place, then gives it back to the container.
                binding.imageContainer.setUriList(ArrayList(binding.imageContainer.getUriList()).apply {
                    add(uri)
                })
                // Keeps the view model's copy in step with what the container displays, since the
                // upload reads the images from the view model.
                viewModel.imageUris = binding.imageContainer.getUriList().toList()
                updateImageCount()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.makeTranslucent(this)
        StatusBarUtils.setupStatusBar(this, window.decorView, true)
        binding.ivBack.setOnClickListener { onBackPressed() }

        // Logs a display event for this page with the feedback type as its origin.
        FrogProxy.create().extra("origin", feedbackType).logEvent(pageName, "display")

        KeyboardAdjuster.attach(this, true)

        // Both input fields get the same rounded, light-filled background with a 1 dp solid
        // stroke, built in code.
        binding.editFeedback.background =
            GradientDrawable().apply {
                setColor(Color.parseColor("#F9FBFC"))
                cornerRadius = dpToPxFloat(10f)
                val strokeStyle = StrokeStyle(
                    width = dpToPx(1),
                    color = "#D6DAE9"
                )
                setStroke(
                    strokeStyle.width,
                    Color.parseColor(strokeStyle.color),
                    strokeStyle.dashWidth,
                    strokeStyle.dashGap
                )
            }

        binding.contact.background =
            GradientDrawable().apply {
                setColor(Color.parseColor("#F9FBFC"))
                cornerRadius = dpToPxFloat(10f)
                val strokeStyle = StrokeStyle(
                    width = dpToPx(1),
                    color = "#D6DAE9"
                )
                setStroke(
                    strokeStyle.width,
                    Color.parseColor(strokeStyle.color),
                    strokeStyle.dashWidth,
                    strokeStyle.dashGap
                )
            }

        binding.editFeedback.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Keeps the counter current and enforces the 1000-character limit, for example: typing
            // the 1001st character gives a count of 1001, which is over 1000, so a toast is shown,
            // the last character is dropped and the cursor is put at 1000. That setText runs this
            // watcher again with 1000, which is not over the limit, so it does not loop.
            override fun afterTextChanged(editable: Editable?) {
                if (binding.editFeedback.text != null) {
                    val currentCnt = binding.editFeedback.text.length
                    binding.tvContentCnt.text = "$currentCnt/$maxContentLength"
                    if (currentCnt > maxContentLength) {
                        val textHint = String.format(
                            UiUtils.getString(R.string.feedback_max_words),
                            maxContentLength.toString()
                        )
                        ToastUtils.show(textHint)
                        binding.editFeedback.setText(editable!!.dropLast(1))
                        binding.editFeedback.setSelection(currentCnt - 1)
                    }
                } else {
                    binding.tvContentCnt.text = "0/$maxContentLength"
                }
                // Run on every edit so the submit button follows whether any feedback text exists.
                updateSubmitButton()
            }
        })

        // Limit plus one, because a hard limit at 1000 would block the extra character silently
        // and the warning above would never show.
        binding.editFeedback.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxContentLength + 1)
        )

        binding.tvContentCnt.text = "0/$maxContentLength"

        binding.contact.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxContactLength)
        )

        binding.contactCnt.text = "0/$maxContactLength"
        // Only updates the contact counter; the length filter above already caps the field at 40
        // characters.
        binding.contact.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (binding.contact.text != null) {
                    val currentCnt = binding.contact.text.length
                    binding.contactCnt.text = "$currentCnt/$maxContactLength"
                    if (currentCnt > maxContentLength) {
                        binding.contact.setText(editable!!.dropLast(1))
                        binding.contact.setSelection(currentCnt - 1)
                    }
                } else {
                    binding.contactCnt.text = "0/$maxContactLength"
                }
            }
        })

        // Maps the button's enabled and disabled states to the major and minor text colours, so
        // the disabled state set by updateSubmitButton is visible.
        binding.submit.setTextColor(
            StateColorList().apply {
                defaultColor = R.color.text_major
                disabledColor = R.color.text_minor
            }.toColorStateList(this)
        )

        // Reads both fields as typed and starts the upload; the images go through
        // viewModel.imageUris, not as arguments.
        binding.submit.setOnClickListener {
            val feedback: String = binding.editFeedback.text.toString()
            val contact: String = binding.contact.text.toString()

            FrogProxy.create().logClick(pageName, "submit")
            viewModel.upload(contact, feedback, queryId, feedbackType)
        }

        updateSubmitButton()

        binding.imageContainer.setImageContainerListener(
            object : ShowSubmitImageContainerView2.ImageContainerListener {
                override fun onImageClick(position: Int, uri: Uri) {
                    // Do Nothing
                }

                // The container has already removed the image, so its current list is copied into
                // the view model and the counter is refreshed.
                override fun onImageDelete(position: Int, uri: Uri) {
                    viewModel.imageUris = binding.imageContainer.getUriList().toList()
                    binding.addImageCnt.text =
                        "${binding.imageContainer.getUriList().size}/${maxImageCount}"
                }

                // Opens the picker only when the container still has a free slot, so a fifth image
                // cannot be added.
                override fun onOccupyClick() {
                    if (binding.imageContainer.maxImageCount - binding.imageContainer.getUriList().size > 0) {
                        launchPhotoPicker()
                    }
                }
            })
        binding.imageContainer.setImageContainerConfig(
            object : ShowSubmitImageContainerView2.ImageContainerConfig {
                // The same 16 dp gap is used between rows and between columns, with four images
                // per row, so the maximum of four fits on a single row.
                private val margin = 16.dp

                override fun getHorizontalIntervalMargin2(): Int = margin

                override fun getVerticalIntervalMargin2(): Int = margin

                override fun getImageCountInRow2(): Int = 4

                override fun getMaxImageCount2(): Int = maxImageCount

                override fun getOccupyImageResource(): Int = R.drawable.feedback_icon_plus
            })

        updateImageCount()

        // Status 0 shows the loading dialog, status 1 swaps it to success and finishes the
        // activity after 1000 ms, and status 2 only dismisses the dialog so the user can edit and
        // submit again.
        viewModel.uploadStatus.observe(this) { status ->
            when (status) {
                0 -> {
                    // getOrShowDialog reuses the dialog that is already showing, so the loading
                    // and success messages appear in one dialog and are not stacked.
                    this.getOrShowDialog(FeedbackProgressDialog::class.java, Bundle(), "")?.apply {
                        showLoading(UiUtils.getString(R.string.feedback_submitting))
                    }
                }
                1 -> {
                    this.getOrShowDialog(FeedbackProgressDialog::class.java, Bundle(), "")?.apply {
                        showSuccess(UiUtils.getString(R.string.feedback_feedback_submitted))
                    }
                    UiUtils.runOnUiDelayed(this, 1000) {
                        this.dismissDialog(FeedbackProgressDialog::class.java, "")
                        finish()
                    }
                }
                2 -> {
                    this.dismissDialog(FeedbackProgressDialog::class.java, "")
                }
            }
        }

        binding.clSendEmail.setOnClickListener {
            EmailUtils.sendSupportEmail(this)
        }
    }

    private fun updateSubmitButton() {
        // Enabled only when the feedback text is non-empty; the contact field has no effect.
        binding.submit.isEnabled = (binding.editFeedback.text?.length ?: 0) > 0
    }

    private fun launchPhotoPicker() {
        // The picker call is wrapped so it can run straight away or as the grant callback of the
        // permission request below.
        val openPicker: () -> Unit = {
            val pickerIntent = Intent(Intent.ACTION_GET_CONTENT)
            pickerIntent.type = "image/*"
            try {
                startActivityForResult(
                    pickerIntent,
                    2021
                )
            } catch (e: ActivityNotFoundException) {
                // No app can handle the GET_CONTENT intent, so the error is logged and the user is
                // only shown a toast.
                ErrorLogger.logException(e)
                ToastUtils.show("unknown error occurred")
            }
        }
        // On Android 13 and later the picker needs no storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openPicker()
            return
        }
        // Before Android 13 the storage read permission is requested first; the picker opens on
        // grant, and on denial a toast asks for storage access.
        PermissionChecker.Builder()
            .setActivity(this)
            .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .addInterceptor(PermissionRequestedRecordInterceptor())
            .build()
            .request(openPicker, {
                ToastUtils.show(UiUtils.getString(R.string.camera_access_allow_storage))
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the view model's coroutine work when the screen is destroyed, so an upload still
        // running does not keep working for a closed page.
        viewModel.cancel()
    }
}
