/*
 * Extension properties that keep avatar and camera frames on UserDataStore as JSON strings. Reads
 * parse the string with a new Gson, and writes serialize the frame with toJson3.
 */
package user.frame

import com.vallenix.android.leo.utils.ext.toJson3
import com.google.gson.reflect.TypeToken
import com.bramenia.android.leo.cm.api.model.AvatarFrame
import com.bramenia.android.leo.cm.api.model.CameraFrame
import com.bramenia.android.leo.cm.user.UserDataStore

var UserDataStore.avatarFrame: AvatarFrame?
    get() {
        val frameStr = avatarFrameStr
        // Any exception from parsing returns null instead of propagating to the caller.
        return try {
            com.google.gson.Gson().fromJson<AvatarFrame>(
                frameStr, object : TypeToken<AvatarFrame?>() {}.type
            )
        } catch (e: Exception) {
            null
        }
    }
    set(value) {
        // Assigning null stores an empty string rather than null.
        avatarFrameStr = value?.let { toJson3(it) }.orEmpty()
    }


var UserDataStore.cameraFrame: CameraFrame?
    get() {
        val frameStr = cameraFrameStr
        return try {
            com.google.gson.Gson().fromJson<CameraFrame>(frameStr, object : TypeToken<CameraFrame?>() {}.type)
        } catch (e: Exception) {
            null
        }
    }
    set(value) {
        // Same as the avatar frame: assigning null stores an empty string.
        cameraFrameStr = value?.let { toJson3(it) }.orEmpty()
    }
