/*
 * Runs as an invisible activity that asks the system for the permissions in its intent. It then
 * sends the results as a local broadcast tagged with the caller's token, and finishes.
 */
package com.vallenix.permission.android.leo.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class PermissionRequestActivity : Activity() {

    private val token by lazy { intent.getStringExtra("token") }
    private val permissions by lazy { intent.getStringArrayExtra("permission") }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero alpha together with the disabled transitions keeps the activity from being seen.
        window.decorView.alpha = 0f
        overridePendingTransition(0, 0)
        // Without a token or permissions it finishes without broadcasting, so the caller's
        // receiver gets no result.
        if (token.isNullOrBlank() || permissions.isNullOrEmpty()) {
            finish()
            return
        }
        // The request code is masked to its low 16 bits; for example, a hash of 0x12345678 becomes
        // 0x5678.
        ActivityCompat.requestPermissions(this, permissions!!, (hashCode() and 0x0000ffff))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("leo.permissionrequest.permission.result").apply {
                putExtra("token", token)
                // This permissions is the callback parameter, the array the system returned, which
                // shadows the lazy property.
                putExtra("permission", permissions)
                putExtra("permissionGrantResults", grantResults)
            })
        finish()
    }
}
