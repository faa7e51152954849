/*
 * Lets the user type an email address and sends a request asking the server to mail the PDF given
 * in the launch extras to that address. onCreate inflates the layout, pre-fills the last address
 * saved in CheckMathDataStore, then attaches listeners. Each edit re-checks the address with
 * RegUtils.isEmail to enable or dim the send button. A tap saves the address, logs the click and
 * runs the request through rxLaunch with a loading overlay. Success opens PdfSendSuccessDialog,
 * whose "printMore" action finishes this activity; HTTP failures show a toast.
 */
package com.bramenia.android.leo.cm.business.print.preview.share

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.solarcommonlegacy.util.RegUtils
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.business.print.preview.PdfMailRequest
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.common.frog.FrogProxy
import app.ui.binding.PdfSendEmailActivityBinding
import util.ToastUtils
import retrofit2.HttpException

class PdfSendEmailActivity : BaseActivity() {

    private val pageName = "sendToEmail"

    /**
     * Read on first use from the "name" extra that start writes; if it is missing or not a String
     * it becomes "".
     */
    private val pdfName by lazy {
        intent?.extras?.get("name") as? String ?: ""
    }

    private val pdfUrl: String by lazy {
        intent?.extras?.get("url") as? String ?: ""
    }

    /**
     * The cast succeeds because start stores a Long; a missing or differently typed extra yields
     * 0L.
     */
    private val keypointId: Long by lazy {
        intent?.extras?.get("keypoint_id") as? Long ?: 0L
    }

    /**
     * binding delegates to this lazy, so the layout is inflated on the first binding access in
     * onCreate.
     */
    private val bindingLazy = lazy {
        PdfSendEmailActivityBinding.inflate(layoutInflater)
    }

    private val binding by bindingLazy

    companion object {
        /**
         * The extra keys here must match the ones the lazy properties read.
         */
        fun start(context: Context, pdfUrl: String, pdfName: String, keypointId: Long) {
            val intent = Intent(context, PdfSendEmailActivity::class.java)
            intent.putExtra("name", pdfName)
            intent.putExtra("url", pdfUrl)
            intent.putExtra("keypoint_id", keypointId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initViews runs before initListeners, so its setText does not reach the TextWatcher; that
        // is why initViews calls updateSendState itself.
        initViews()
        initListeners()
    }

    private fun initListeners() {
        binding.editEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Runs after every edit, so the button state always follows the current text.
            override fun afterTextChanged(p0: Editable?) {
                updateSendState()
            }
        })

        binding.tvEmail.setOnClickListener {
            // The address is saved before the request, so it is pre-filled next time even if
            // sending fails.
            CheckMathDataStore.sendPdfEmail = binding.editEmail.text.toString()
            frogProxy.logClick(pageName, "sendButton")
            lifecycleScope.rxLaunch<Unit>(isAllowToast = false, handleHttpException = true) {
                // The loading overlay is shown inside the request block, and pdfName fills both
                // name fields of the request.
                onRequest = {
                    showActivityLoading()
                    val request = PdfMailRequest(binding.editEmail.text.toString(), pdfName, pdfName, 1, pdfUrl)
                    CheckMathApi.getExerciseService().sendPdfEmail(request)
                }
                // The success dialog's listener is set after the dialog is obtained; tapping
                // "more" logs the click and closes this screen.
                onSuccess = {
                    frogProxy.logEvent(pageName, "sendSuccess")
                    hideActivityLoading()
                    val successDialog = getOrShowDialog(PdfSendSuccessDialog::class.java, Bundle(), "")
                    successDialog?.printMoreListener = View.OnClickListener {
                        frogProxy.logClick(pageName, "printMore")
                        this@PdfSendEmailActivity.finish()
                    }
                }
                // Loading is hidden for every failure, but a toast appears only for an
                // HttpException: 429 gets its own message and any other code gets the generic
                // server error.
                onFailure = {
                    hideActivityLoading()
                    if (it is HttpException) {
                        // 429: the server rejects further send attempts for now
                        if (it.code() == 429) {
                            ToastUtils.showToast(getString(R.string.print_toomany_attempts))
                        } else {
                            ToastUtils.showToast(getString(R.string.tip_server_error))
                        }
                    }
                }
            }
        }
    }

    private fun initViews() {
        val sendEmail = CheckMathDataStore.sendPdfEmail
        if (sendEmail.isNotEmpty()) {
            binding.editEmail.setText(sendEmail)
        }
        // The rounded fill and 1dp stroke are built in code and replace the edit field's
        // background.
        val editEmailBackground = GradientDrawable()
        editEmailBackground.cornerRadius = 10f.dpToPxFloat()
        val strokeStyle = StrokeStyle(1.dpToPx(), "#D6DAE9")
        editEmailBackground.setStroke(
            strokeStyle.width,
            Color.parseColor(strokeStyle.color),
            strokeStyle.dashWidth,
            strokeStyle.dashGap
        )
        editEmailBackground.setColor(Color.parseColor("#F9FBFC"))
        binding.editEmail.background = editEmailBackground
        updateSendState()
    }

    /**
     * A valid address gives an enabled button at alpha 1.0; anything else disables it and shows it
     * at 0.5.
     */
    private fun updateSendState() {
        val emailEnable = RegUtils.isEmail(binding.editEmail.text.toString())
        binding.tvEmail.isEnabled = emailEnable
        binding.tvEmail.alpha = if (emailEnable) 1.0f else 0.5f
    }

    /**
     * Each access creates a new proxy that carries keypointId, so every logged event includes it.
     */
    private val frogProxy: FrogProxy
        get() = FrogProxy.create().extra("keypointId", keypointId)
}
