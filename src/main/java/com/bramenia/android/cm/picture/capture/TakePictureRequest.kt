/*
 * Parcelable options for TakePictureActivity: a confirm contract class that the activity
 * instantiates reflectively, and shot tip text, which is empty by default.
 */
package com.bramenia.android.cm.picture.capture

import android.net.Uri
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import kotlinx.android.parcel.Parcelize

@Parcelize
class TakePictureRequest(
    val customConfirmContract: Class<out ActivityResultContract<Uri, ConfirmPictureResult>>?,
    val shotTip: String = ""
) : Parcelable
