/*
 * Sends a CropPictureRequest through CropWithRotatePictureActivity: uri, crop rect and rotation go
 * out as extras, and on success a new request is built from what the page returns.
 */
package com.bramenia.android.cm.picture.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class CropWithRotatePictureContract : ActivityResultContract<CropPictureRequest, CropPictureRequest?>() {
    override fun createIntent(context: Context, input: CropPictureRequest?): Intent {
        return Intent(context, CropWithRotatePictureActivity::class.java).apply {
            putExtra("uri", input?.uri)
            putExtra("rectF", input?.cropRect)
            putExtra("rotation", input?.rotation)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CropPictureRequest? {
        return if (resultCode == Activity.RESULT_OK) {
            // The returned uri comes from the intent's data, not from the "uri" extra, while rect
            // and rotation are read from extras; a missing rotation becomes 0.
            CropPictureRequest(
                intent?.getParcelableExtra("rectF"),
                intent?.data,
                intent?.getIntExtra("rotation", 0) ?: 0
            )
        } else null
    }
}
