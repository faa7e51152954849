/*
 * Handles a web-app command that opens the Play Store subscription page for this app's package and
 * waits for the user to come back. A lifecycle observer ignores the first resume. On the next
 * resume it unregisters itself and runs a refresh. The refresh queries subscription purchases
 * through a new BillingHelper and then calls back into the page with the trigger taken from the
 * arguments. The refresh and the observer's destroy handler share the single billingHelper field.
 */
package com.bramenia.android.leo.cm.business.vip

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.BillingClient
import com.vallenix.android.leo.utils.ext.addParamsToUrl
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.basewebapp.JsBridgeCodec
import app.jsbridge.WebAppBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenStoreSubscriptions : WebAppCommand {
  private var billingHelper: BillingHelper? = null

  override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
    // Without a FragmentActivity there is no lifecycle to observe, so the command does nothing.
    val activity = webApp.activity as? FragmentActivity ?: return
    try {
      val url = "https://play.google.com/store/account/subscriptions".addParamsToUrl {
        put("package", activity.packageName)
      }
      val intent = Intent(Intent.ACTION_VIEW)
      intent.data = Uri.parse(url)
      activity.startActivity(intent)
      // Read here so the later callback can echo the page's trigger; it is null when the key is
      // absent or not a string.
      val trigger = args?.get("trigger") as? String

      activity.lifecycle.addObserver(object : LifecycleObserver {
        // The first resume comes right after the store is opened; refresh only when the user returns.
        private var skipFirstResume = true

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
          if (skipFirstResume) {
            skipFirstResume = false
            return
          }

          // Removing the observer here means later resumes do not start another refresh.
          activity.lifecycle.removeObserver(this)
          doRefresh(activity, trigger, webApp)
        }


        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
          // This runs only while the observer is still registered, that is, if the activity is
          // destroyed before the user returns.
          billingHelper?.disconnect()
        }
      })
    } catch (e: Exception) {
    }
  }

  private fun doRefresh(activity: FragmentActivity, trigger: String?, webApp: WebAppBridge) {
    // Any helper left from an earlier refresh is disconnected before a new one replaces it in the
    // shared field.
    billingHelper?.disconnect()
    billingHelper = BillingHelper()
    billingHelper!!.initClient(activity)
    billingHelper!!.connect {
      billingHelper!!.launch {
        // Query and verify run on the IO dispatcher, and any exception there becomes false.
        val updated = withContext(Dispatchers.IO) {
          try {
            val purchases = billingHelper!!.queryPurchases(BillingClient.SkuType.SUBS)
            billingHelper!!.verify(purchases)
          } catch (e: Exception) {
            false
          }
        }
        webApp.callback(JsBridgeCodec.instance.buildCallbackScript(trigger, null, "success"))
        billingHelper!!.disconnect()
      }
    }
  }

  override fun name(): String {
    return "CheckMath_openStoreSubscriptions"
  }
}
