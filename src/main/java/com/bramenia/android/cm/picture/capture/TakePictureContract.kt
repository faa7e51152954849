/*
 * Starts TakePictureActivity with the request parcelled under the "TakePictureRequest" key that
 * the activity reads, and returns the captured or picked uri.
 */
package com.bramenia.android.cm.picture.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class TakePictureContract : ActivityResultContract<TakePictureRequest, Uri?>() {
    override fun createIntent(context: Context, input: TakePictureRequest?): Intent {
        return Intent(context, TakePictureActivity::class.java).apply {
            putExtra("TakePictureRequest", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // Anything but RESULT_OK gives null, including a confirm page that finished without a uri.
        return intent?.takeIf {
            resultCode == Activity.RESULT_OK
        }?.data
    }
}
