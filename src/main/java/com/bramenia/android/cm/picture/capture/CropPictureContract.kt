/*
 * Has the same input and result types as ConfirmPictureContract but opens CropPictureActivity, so
 * it fits where TakePictureRequest expects a confirm contract class.
 */
package com.bramenia.android.cm.picture.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class CropPictureContract : ActivityResultContract<Uri, ConfirmPictureResult>() {
    override fun createIntent(context: Context, input: Uri?): Intent {
        return Intent(context, CropPictureActivity::class.java).apply {
            putExtra("uri", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ConfirmPictureResult? {
        // A non-OK code, such as a cancel, gives null rather than a result with a null uri.
        return if (resultCode == Activity.RESULT_OK) ConfirmPictureResult(intent?.data) else null
    }
}
