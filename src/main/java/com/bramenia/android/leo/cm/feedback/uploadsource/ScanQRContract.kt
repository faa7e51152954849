/*
 * Adapts the ZXing IntentIntegrator scan screen to the ActivityResult API, taking no real input
 * and returning the decoded QR text.
 */
package com.bramenia.android.leo.cm.feedback.uploadsource

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.annotation.Keep

import androidx.activity.result.contract.ActivityResultContract

import com.google.zxing.integration.android.IntentIntegrator

@Keep
class ScanQRContract : ActivityResultContract<String, String>() {
    /**
     * The input is ignored. The context must be an Activity, or the cast throws
     * ClassCastException.
     */
    override fun createIntent(context: Context, input: String?): Intent {
        return IntentIntegrator(context as Activity).apply {
            setBeepEnabled(false)
            setOrientationLocked(false)
            setDesiredBarcodeFormats(setOf("QR_CODE"))
        }.createScanIntent()
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // Returns null if the scan is cancelled, if no intent comes back, or if the SCAN_RESULT
        // extra is missing.
        return if (intent != null && resultCode == Activity.RESULT_OK) intent.getStringExtra("SCAN_RESULT") else null
    }
}
