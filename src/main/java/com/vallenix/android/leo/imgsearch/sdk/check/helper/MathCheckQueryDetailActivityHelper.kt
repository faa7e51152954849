/*
 * Shows one check result, passed in the launching intent as JSON, on a single-page ViewPager.
 * onCreate logs query completion, installs an adapter whose only fragment receives that JSON, and
 * binds the bottom bar to the parsed result. onDestroy releases the cached bitmap of the result's
 * image, and back opens the check home.
 */
package com.vallenix.android.leo.imgsearch.sdk.check.helper

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.vallenix.android.leo.imgsearch.sdk.PageFrom
import com.vallenix.android.leo.imgsearch.sdk.SearchSdk
import com.vallenix.android.leo.imgsearch.sdk.check.CheckResultActivity
import com.vallenix.android.leo.imgsearch.sdk.check.CheckResultPageFragment
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryApiFrogLogic
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryApiFrogType
import com.vallenix.android.solarlegacy.common.util.BitmapCacheHelper
import app.json.MoshiJsonParser

class MathCheckQueryDetailActivityHelper(
    private val bottomBarHelper: AbsBottomBar,
    private val viewPager: ViewPager,
    private val resultActivity: CheckResultActivity,
) : ResultPageHelper {

    /**
     * Parsed once on first use; a null result leaves the bottom bar unbound in onCreate and skips
     * the bitmap release in onDestroy.
     */
    private val singleOralEvaluateResultVO: OralEvaluateResultVO? by lazy {
        val jsonStr = resultActivity.intent.getStringExtra("oralEvaluateResultVO")
        MoshiJsonParser.fromJson2(jsonStr, OralEvaluateResultVO::class.java)
    }

    override fun onCreate() {
        QueryApiFrogLogic.onComplete(QueryApiFrogType.Check)

        viewPager.adapter = object : FragmentStatePagerAdapter(resultActivity.supportFragmentManager, 1){

            override fun getCount(): Int {
                return 1
            }

            override fun getItem(position: Int): Fragment {
                val fragment = CheckResultPageFragment()
                val bundle = Bundle()
                // Passes the intent's string as it is, rather than re-serializing the parsed
                // object.
                bundle.putString("oralEvaluateResultVO", resultActivity.intent?.getStringExtra(
                    "oralEvaluateResultVO"))
                bundle.putSerializable("from", PageFrom.QUERYPAGE)
                bundle.putParcelable(
                    "check_result_activity_cache_uri",
                    resultActivity.cleaner.uri
                )
                fragment.arguments = bundle
                return fragment
            }

        }

        viewPager.adapter?.notifyDataSetChanged()

        singleOralEvaluateResultVO?.let {
            bottomBarHelper.bindResult(it)
        }
    }

    override fun onDestroy() {
    // Any error from parsing the url or releasing the cache is swallowed so teardown continues.
    try { singleOralEvaluateResultVO?.imageUrl?.let { BitmapCacheHelper.release(Uri.parse(it)) } } catch (ignore: Throwable) {}
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks the press as handled after navigating to the check home.
        SearchSdk.getInstance().openCheckHome(resultActivity)
        return true
    }
}
