/*
 * Handles the web bridge command "Search_ShowReportDialog". It launches a request on a main-thread
 * coroutine scope to fetch the list of report reasons, with a loading indicator shown while it
 * runs. On success it puts the list and the question and answer ids into a Bundle and shows
 * CommunityReportDialog. Loading is hidden on both success and failure.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import androidx.fragment.app.FragmentActivity
import app.jsbridge.WebAppBridge
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.imgsearch.sdk.data.CommunityReportItem
import com.vallenix.android.leo.imgsearch.sdk.fragment.dialog.CommunityReportDialog
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.vallenix.android.leo.utils.getOrShowDialog
import com.bramenia.android.cm.webappcommand.WebAppCommand
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class QueryShowReportDialogCommand : WebAppCommand {
    override fun name() = "Search_ShowReportDialog"

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        val activity = webApp.activity
        // Null when the host is not a FragmentActivity; the request still runs, but no loading or
        // dialog is shown.
        val activityOrNull = activity as? FragmentActivity
        val questionId = params?.get("questionId") as? String
        val answerId = params?.get("answerId") as? String
        // Catches only exceptions thrown while launching, not failures inside the request, which
        // go to onFailure.
        try {
            CoroutineScope(Dispatchers.Main).rxLaunch<List<CommunityReportItem>> {
                request {
                    activityOrNull?.showActivityLoading()
                    // Bridge numbers arrive as Long here: a source of 2L becomes 2, while a
                    // missing value, or one of any other type such as Int, falls back to 1.
                    val source  = (params?.get("source") as? Long)?.toInt() ?: 1
                    ApiFactory.createCheckMathApiService()
                        .getReportList(source)
                }
                onSuccess {
                    // Copied into an ArrayList because putParcelableArrayList accepts only
                    // ArrayList.
                    val itemList = arrayListOf<CommunityReportItem>()
                    it.forEach { item ->
                        itemList.add(item)
                    }
                    activityOrNull?.let {
                        val params = Bundle().apply {
                            putParcelableArrayList("item_list", itemList)
                            putString("question_id", questionId)
                            putString("answer_id", answerId)
                        }
                        // Uses an empty tag; the returned dialog is not used further.
                        val dialog = it.getOrShowDialog(CommunityReportDialog::class.java, params, "")
                    }
                    activityOrNull?.hideActivityLoading()
                }
                onFailure {
                    activityOrNull?.hideActivityLoading()
                }
            }
        } catch (e: Exception) {
        }
    }
}
