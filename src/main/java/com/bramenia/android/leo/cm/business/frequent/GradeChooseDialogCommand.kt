/*
 * Lets a web page change the user's grade through a grade-selection dialog that opens on the
 * currently stored grade. Picking a grade sends it to the profile service in the dialog's
 * lifecycle scope. On success the returned profile replaces the cached user info and the grade
 * goes back to the page; on failure the page gets an error. Either way the loading indicator is
 * hidden and the dialog is dismissed. If the host activity is not a FragmentActivity, nothing is
 * shown and nothing is reported.
 */
package com.bramenia.android.leo.cm.business.frequent

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.jsbridge.WebAppBridge
import com.vallenix.android.leo.commonview.util.hideLoading
import com.vallenix.android.leo.commonview.util.showLoading
import com.vallenix.android.leo.utils.dismissDialog
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.api.model.UserInfo
import com.bramenia.android.leo.cm.api.model.UserProfile
import com.bramenia.android.leo.cm.business.usercenter.profile.GradeSelectDialog
import com.bramenia.android.leo.cm.service.CheckMathUserApi
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import app.webview.reportError
import app.webview.reportSuccess

class GradeChooseDialogCommand : WebAppCommand {

    override fun name() = "CheckMath_changeGrade"

    override fun handle(webApp: WebAppBridge, map: Map<String, Any?>?) {
        val activity = webApp.activity
        if (activity is FragmentActivity) {
            val args = Bundle()
            args.putInt("init_grade", UserDataStore.grade)
            // If this yields null, no selection callback is attached, so the page never receives a
            // reply.
            val dialog = activity.getOrShowDialog(GradeSelectDialog::class.java, args, "")
            dialog?.onGradeSelected = { grade ->
                dialog.lifecycleScope.rxLaunch<UserProfile?> {
                    request {
                        dialog.showLoading("")
                        val params = HashMap<String, Any>().apply {
                            put("grade", grade)
                        }
                        // For a chosen grade of 3 the body is the JSON object {"grade":3} sent
                        // with the application/json media type.
                        val body =
                            RequestBody.create(MediaType.parse("application/json"), params.toJsonSafe())
                        CheckMathUserApi.apiService.modifyUserProfile(body)
                    }
                    onSuccess {
                        dialog.hideLoading()
                        dialog.activity?.dismissDialog(GradeSelectDialog::class.java, "")
                        // The profile returned by the server becomes the stored user info, with
                        // the constructor's second argument passed as null.
                        LeoUserUtil.setUserInfo(UserInfo(it, null))
                        // The page receives the grade the user picked, not a value read back from
                        // the returned profile.
                        webApp.reportSuccess(getTrigger(map), grade)
                    }
                    onFailure {
                        dialog.hideLoading()
                        dialog.activity?.dismissDialog(GradeSelectDialog::class.java, "")
                        // The failure is reported with an empty message, so the page only learns
                        // that the change did not go through.
                        webApp.reportError(getTrigger(map), "")
                    }
                }
            }
        }
    }
}
