package com.bramenia.android.cm.picture.capture

import android.net.Uri

/**
 * @param uri 图片的uri，可能为空
 */
class ConfirmPictureResult(
    val uri: Uri?
)
