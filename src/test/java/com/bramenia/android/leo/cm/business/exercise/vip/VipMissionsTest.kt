package com.bramenia.android.leo.cm.business.exercise.vip

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.router2.UrlRouter
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.vip.activity.VipUnitListActivity
import com.bramenia.android.leo.cm.business.exercise.vip.model.MissionUnitCardVO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.waitForMainLooper
import testsupport.withStubServer
import ui.adapter.MultiTypeAdapter

/**
 * Job 8, VIP curriculum missions (/practiceSynchronizedList): the unit list loads the grade's units
 * and missions from the server; for a user without VIP only the first mission is open (free).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VipMissionsTest {

    @Test
    fun unitsAndMissionsLoadWithOnlyTheFreeOneOpen() = withStubServer("line-token-8") {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(UrlRouter.open(host, "native://checkmath/practiceSynchronizedList"))
        val page = Robolectric.buildActivity(VipUnitListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        waitForMainLooper { (list.adapter?.itemCount ?: 0) > 1 }
        val units = (list.adapter as MultiTypeAdapter<*>).items.filterIsInstance<MissionUnitCardVO>()
        assertEquals(listOf("Addition", "Subtraction", "Multiplication", "Division"), units.map { it.unitName })

        val first = units[0].missionVOList!!
        assertTrue(first[0].available && first[0].experience)
        assertTrue(first.drop(1).none { it.available })
    }
}
