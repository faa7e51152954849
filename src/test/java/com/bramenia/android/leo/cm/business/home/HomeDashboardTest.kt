/*
 * Signs a user in, builds HomeActivity directly and makes it visible, then reads its tabs through
 * their adapters. It checks the check tab's items, the exercise tab's list after a tab tap, and
 * every activity the app started along the way. All server traffic goes to the stub server from
 * withAppAndServer, whose request log confirms the official-challenge call.
 */
package com.bramenia.android.leo.cm.business.home

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.main.HomeChallengeItemData
import com.bramenia.android.leo.cm.business.home.main.HomeRecommendItemData
import com.bramenia.android.leo.cm.business.home.main.TripleItemData
import com.bramenia.android.leo.cm.business.login.fillinfo.FillInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.tap
import testsupport.signIn
import testsupport.waitForMainLooper
import testsupport.withAppAndServer
import ui.adapter.MultiTypeAdapter

/**
 * The home tabs: a user logged in through LoginViewModel (as LoginDialog does with the
 * provider's token) opens HomeActivity as RouterActivity does; the check tab lists the modules in the
 * order the server's cm.home.modules gives, with the server's challenges and recommendations; the
 * Q&A tab is shown, the exercise tab fills its list, and the incomplete profile sends the user on to
 * FillInfoActivity.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest {

    @Test
    fun dashboardShowsTheServersModules() {
        val app = RuntimeEnvironment.getApplication()
        withAppAndServer { server ->
            signIn("line-token-23")

            val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().visible().get()
            // Reads an adapter's items, taking a missing list as empty so the wait below does not
            // throw before data arrives.
            val items = { list: RecyclerView -> (list.adapter as MultiTypeAdapter<*>).items.orEmpty() }
            val main = home.findViewById<RecyclerView>(R.id.recycler_view)
            // Both a recommendation item and a challenge item must be present, which holds only
            // once both server answers are applied.
            waitForMainLooper { items(main).any { it is HomeRecommendItemData } && items(main).any { it is HomeChallengeItemData } }
            // The first item of the check tab is the triple row, and its entries' types must come
            // in the order search, camera.
            val row = items(main).first() as TripleItemData
            assertEquals(listOf("search", "camera"), row.items.map { it.type })
            assertEquals(View.VISIBLE, home.findViewById<View>(R.id.home_qa_tab).visibility)

            tap(home.findViewById(R.id.home_exercise_tab))
            // The exercise tab's list may not exist until the tab is shown, hence the safe calls
            // and the 0 default.
            waitForMainLooper { home.findViewById<RecyclerView>(R.id.recyclerview)?.adapter?.itemCount ?: 0 > 0 }
            assertTrue(home.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount > 0)

            // Drains every intent the application recorded; nextStartedActivity returns null when
            // none is left, which ends the sequence. The profile form may be in any position among
            // them.
            val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
            assertTrue(started.toString(), FillInfoActivity::class.java.name in started)
            assertTrue(server.requestLog.contains("GET /leo-cm-exercise/android/challenge/official"))
        }
    }
}
