/*
 * Launches ConfirmPictureActivity with the picture uri under the "uri" extra and turns its answer
 * into a ConfirmPictureResult.
 */
package com.bramenia.android.cm.picture.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class ConfirmPictureContract : ActivityResultContract<Uri, ConfirmPictureResult>() {
    override fun createIntent(context: Context, input: Uri?): Intent {
        return Intent(context, ConfirmPictureActivity::class.java).apply {
            putExtra("uri", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ConfirmPictureResult? {
        // Only RESULT_OK yields a result, and its uri is the returned intent's data, which may be
        // null; any other code gives null.
        return if (resultCode == Activity.RESULT_OK) ConfirmPictureResult(intent?.data) else null
    }
}
