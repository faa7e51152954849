/*
 * Parcelable holding an optional crop rectangle, an optional image uri and an integer rotation,
 * via @Parcelize.
 */
package com.bramenia.android.cm.picture.capture

import android.graphics.RectF
import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class CropPictureRequest(val cropRect: RectF?, val uri: Uri?, val rotation: Int) : Parcelable
