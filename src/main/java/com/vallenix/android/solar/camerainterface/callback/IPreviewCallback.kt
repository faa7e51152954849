/*
 * Receives each raw preview frame as a non-null byte array.
 */
package com.vallenix.android.solar.camerainterface.callback

interface IPreviewCallback {
    fun onFrame(data: ByteArray)
}
