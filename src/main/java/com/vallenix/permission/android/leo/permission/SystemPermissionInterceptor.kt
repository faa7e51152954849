/*
 * Acts as a permission interceptor that hands the system request to PermissionRequestActivity and
 * waits for its local broadcast. intercept stores the chain's request, swaps in a fresh receiver
 * filtered by the result action, and starts the activity with this instance's token. The receiver
 * ignores broadcasts carrying other tokens, unregisters itself on a match and passes the intent to
 * handleResult. handleResult then calls either onAllowed or onDenied on the stored request.
 */
package com.vallenix.permission.android.leo.permission

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallenix.permission.android.leo.activity.PermissionRequestActivity
import java.util.UUID
import permission.PermissionChecker.InterceptorChain as Chain
import permission.PermissionChecker.PermissionRequest as Request
import permission.PermissionInterceptor

class SystemPermissionInterceptor(
    val activity: Activity
) : PermissionInterceptor {

    /**
     * The token is generated once per instance, so every request from one interceptor shares it;
     * it separates these results from those of other instances.
     */
    private val token = UUID.randomUUID().toString()
    private var callbacks: Request? = null
    private var receiver: BroadcastReceiver? = null

    override fun intercept(chain: Chain) {
        callbacks = chain.permissionRequest
        // Removing the previous receiver means only the latest intercept call receives a result,
        // and any earlier pending request is dropped.
        receiver?.let { LocalBroadcastManager.getInstance(activity).unregisterReceiver(it) }
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (token == intent.getStringExtra("token")) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver!!)
                    handleResult(intent)
                }
            }
        }

        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(receiver!!, IntentFilter().apply {
                addAction("leo.permissionrequest.permission.result")
            })
        activity.startActivity(Intent(activity, PermissionRequestActivity::class.java).apply {
            putExtra("token", token)
            putExtra("permission", chain.permissionRequest.permissions)
        })
    }

    private fun handleResult(intent: Intent) {
        val permissions = intent.getStringArrayExtra("permission")
        val result = intent.getIntArrayExtra("permissionGrantResults")

        // Missing or mismatched arrays produce no callback at all, so neither onAllowed nor
        // onDenied runs.
        if (permissions == null || result == null) {
            return
        }
        if (permissions.size != result.size) {
            return
        }

        // onAllowed runs only when every result is granted; otherwise onDenied gets the
        // per-permission map.
        if (allGranted(*result)) {
            callbacks?.onAllowed?.invoke()
            return
        }

        callbacks?.also {
            // Maps each permission to whether it was granted; for example, [CAMERA, AUDIO] with
            // [GRANTED, DENIED] gives {CAMERA=true, AUDIO=false}, and a repeated name keeps its
            // last result.
            val deniedMap = HashMap<String, Boolean>()
            permissions.forEachIndexed { index, s ->
                deniedMap[s] = result[index] == PackageManager.PERMISSION_GRANTED
            }
            it.onDenied?.invoke(deniedMap)
        }
    }

    fun allGranted(vararg grantResults: Int): Boolean {
        // An empty result array counts as not granted, so onDenied runs with an empty map, since
        // both arrays having size 0 passes the size check.
        if (grantResults.isEmpty()) {
            return false
        }
        return grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }
}
