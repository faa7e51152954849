/*
 * Drives the VIP unit list end to end against the stub server. The page is reached through the
 * router from a plain host activity, and its list is read two ways: as data through the adapter's
 * unit cards, and as drawn rectangles on the screen. Later steps rely on state that earlier ones
 * leave behind. The mission card view found after the first tap is reused for every later pass,
 * and the stars are read from the server's record only after the result screen has reported the
 * upload. The private tap overload wraps the shared view tap with scrolling and main-looper
 * idling.
 */
package com.bramenia.android.leo.cm.business.exercise.vip

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.router2.UrlRouter
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.vip.activity.VipUnitListActivity
import com.bramenia.android.leo.cm.business.exercise.vip.model.MissionUnitCardVO
import com.bramenia.android.leo.cm.business.vip.VipPurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import com.bramenia.android.leo.cm.business.exercise.oral.OralExerciseActivity
import com.bramenia.android.leo.cm.business.exercise.result.ExerciseResultActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView
import testsupport.assertDrawnWhole
import testsupport.onScreen
import testsupport.startAfterGuide
import testsupport.tap
import testsupport.startedScreen
import testsupport.waitForMainLooper
import testsupport.waitWhileTimePasses
import testsupport.writeRightAnswers
import testsupport.withStubServer
import ui.adapter.MultiTypeAdapter
import java.util.concurrent.TimeUnit

/**
 * VIP curriculum missions (/practiceSynchronizedList): the unit list loads the grade's units
 * and missions from the server; for a user without VIP only the first mission is open (free), and a
 * tap on a locked one in the unit's mission card leads to the purchase page (the gate). The free
 * mission, started from the unit's card and answered right, ends on the result screen, which hands
 * the server's marking on (on_exercise_upload_success) with three stars.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VipMissionsTest {

    /** Scrolls the list to its row at [position] and taps it where it is drawn, as the list's touch listeners read a finger. */
    private fun tap(list: RecyclerView, position: Int) {
        // Idles before scrolling so that earlier posted work settles, and again after scrolling so
        // the row gets laid out. Without a laid-out row, findViewHolderForAdapterPosition returns
        // null and the non-null assertion throws.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
        // Idles once more so the effects of the click, such as a card opening or an activity
        // start, are in place before the caller checks them.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
    }

    @Test
    fun unitsLoadAndALockedMissionLeadsToPurchase() = withStubServer("line-token-8") { server ->
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // UrlRouter.open must report the route as handled. Robolectric only records started
        // activities, so the intent is taken from the host's shadow and the page is built by hand.
        assertTrue(UrlRouter.open(host, "native://checkmath/practiceSynchronizedList"))
        val page = Robolectric.buildActivity(VipUnitListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for more than one adapter item, that is, for the server's units to follow the item
        // at position 0. The test treats unit k (counting from 0) as adapter position k + 1, so
        // the last of four units sits at position 4.
        waitForMainLooper { (list.adapter?.itemCount ?: 0) > 1 }
        val units = (list.adapter as MultiTypeAdapter<*>).items.filterIsInstance<MissionUnitCardVO>()
        assertEquals(listOf("Addition", "Subtraction", "Multiplication", "Division"), units.map { it.unitName })
        val first = units[0].missionVOList!!
        // Only the first mission of the first unit is open, and it is the free trial one; every
        // later mission must be locked.
        assertTrue(first[0].available && first[0].experience)
        assertTrue(first.drop(1).none { it.available })
        // The first unit's card holds its cover, name and counts, each drawn apart.
        ShadowLooper.idleMainLooper()
        // Position 1 holds the first unit's row. The idle before it lets the row be drawn so that
        // its children have screen rectangles.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        fun drawn(id: Int) = onScreen(row.findViewById(id))
        val parts = listOf(R.id.iv_cover, R.id.tv_title, R.id.tv_mission_progress, R.id.tv_score_progress).map(::drawn)
        // Every part must lie inside the card's container, and no two parts may overlap. For each
        // i the check compares parts[i] with every earlier part j < i, so with four parts six
        // pairs are tested.
        assertTrue(parts.all { drawn(R.id.container).contains(it) } && parts.indices.all { i -> (0 until i).none { Rect.intersects(parts[it], parts[i]) } })

        // The first unit's card opens on its recommended mission; its progress opens the missions.
        tap(list, 1)
        val card = page.findViewById<View>(R.id.mission_card_view)
        assertEquals(View.VISIBLE, card.visibility)
        // The tap on the progress area switches the opened card from its recommended mission to
        // the list of the unit's missions.
        tap(card.findViewById<View>(R.id.container_mission_progress))
        val missions = card.findViewById<RecyclerView>(R.id.recycler_view)
        // Each mission's number lies in its card, inside the window.
        missions.findViewHolderForAdapterPosition(1)!!.itemView.let { assertDrawnWhole(it); assertTrue(onScreen(it.findViewById(R.id.container)).contains(onScreen(it.findViewById(R.id.tv_mission_number)))) }
        // Position 1 of the mission list is a locked mission, so the tap must start the purchase
        // page instead of an exercise.
        tap(missions, 1)
        assertEquals(VipPurchaseActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)

        // The card again, on its recommended mission: the free one, played through.
        tap(list, 1)
        assertDrawnWhole(card.findViewById<CmShadowTextView>(R.id.btn_start).textView)
        // The start button acts on the recommended mission, which is the free one checked above.
        tap(card.findViewById<View>(R.id.btn_start))
        val exercise = startedScreen(page, OralExerciseActivity::class.java)
        startAfterGuide(exercise)
        var uploaded = false
        // The observer is registered before any answers are written so the upload event cannot be
        // missed; observeForever needs no lifecycle owner.
        LiveEventBus.get<String>("on_exercise_upload_success").observeForever { uploaded = true }
        // The question count is taken from the last exercise the stub server handed out, so
        // exactly that many right answers are written.
        writeRightAnswers(exercise, server.exercise.exercises.values.last().get("questionCnt").asInt)
        // Advances fake time until the exercise records its next start, which startedScreen then
        // takes.
        waitWhileTimePasses { shadowOf(exercise).peekNextStartedActivity() != null }
        val result = startedScreen(exercise, ExerciseResultActivity::class.java)
        waitWhileTimePasses { uploaded }
        assertTrue(uploaded)
        // single() requires the server to hold best-star records under exactly one key. The entry
        // for the free mission's id must be 3.
        assertEquals(3, server.mission.best.values.single()[first[0].id])

        // The last unit's card opens above it, pointing down at its row (20dp into it), whole in the window.
        tap(list, units.size)
        val last = list.findViewHolderForAdapterPosition(units.size)!!.itemView
        val above = card.findViewById<View>(R.id.background)
        assertDrawnWhole(above)
        // At xhdpi the density is 2, so the card's bottom edge must sit 40 px below the top of the
        // last row; toInt drops any fraction.
        assertEquals(onScreen(last).top + (20 * page.resources.displayMetrics.density).toInt(), onScreen(above).bottom)
    }
}
