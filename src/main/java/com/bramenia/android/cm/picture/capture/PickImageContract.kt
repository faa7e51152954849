package com.bramenia.android.cm.picture.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * input 作为 intent.type
 */
class PickImageContract : ActivityResultContract<String, Uri?>() {
    override fun createIntent(context: Context, input: String?): Intent {
        return Intent(Intent.ACTION_PICK)
            .setType(input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // The data uri is kept only on RESULT_OK, so a cancel or a null intent yields null.
        return intent?.takeIf {
            resultCode == Activity.RESULT_OK
        }?.data
    }
}
