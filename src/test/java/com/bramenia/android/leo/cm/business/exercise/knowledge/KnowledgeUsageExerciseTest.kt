package com.bramenia.android.leo.cm.business.exercise.knowledge

import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClientImpl
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.model.ExerciseBatchVO
import com.bramenia.android.leo.cm.business.exercise.result.ExerciseResultActivity
import com.bramenia.android.leo.cm.business.exercise.result.model.KnowledgeUsageList
import com.bramenia.android.leo.cm.business.exercise.result.provider.KnowledgeUsageResultProvider
import com.bramenia.android.leo.cm.business.exercise.vip.activity.VipUnitListActivity
import com.bramenia.android.leo.cm.business.exercise.vip.model.MissionUnitCardVO
import com.bramenia.android.leo.cm.business.vip.VipPurchaseActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.adapter.MultiTypeAdapter
import testsupport.buyVip
import testsupport.firstView
import testsupport.openRoute
import testsupport.pageCalls
import testsupport.screenTexts
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * A VIP mission's exercise page (vip-exercise.html): a subscription bought on Play but not yet
 * verified (the billing stand-in's test purchase) is verified by the purchase page with the server,
 * which makes the user VIP; a tap on the start of Subtraction's first mission, a knowledge-usage one,
 * in the mission list opens the page, which gets the mission's questions from the server,
 * reads a written answer, hides the draft board, and its handed-in answers are marked by the server
 * (three stars) and shown on the result screen. Without VIP the server refuses that mission and the
 * page sends the user to the purchase page (the gate).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class KnowledgeUsageExerciseTest {

    @After
    fun forget() = BillingClientImpl.clearTestData()

    /** The data of the page's last callback, javascript:trigger('base64 of [error, data]'). */
    private fun answer(web: WebView): Any? {
        val script = shadowOf(web).lastEvaluatedJavascript ?: shadowOf(web).lastLoadedUrl
        val payload = script.substringAfter("(").trim('"', '\'', ')').substringBefore("'").substringBefore("\"")
        return Gson().fromJson(String(Base64.decode(payload, Base64.DEFAULT)), List::class.java)[1]
    }

    /** The mission list, a tap on Subtraction's card and on its recommended mission's start: the mission's page. */
    private fun startSubtractionsFirstMission(): KnowledgeUsageExerciseActivity {
        val list = openRoute("native://checkmath/practiceSynchronizedList", VipUnitListActivity::class.java)
        val units = list.findViewById<RecyclerView>(R.id.recycler_view)
        waitWhileTimePasses { (units.adapter?.itemCount ?: 0) > 2 }
        val subtraction = (units.adapter as MultiTypeAdapter<*>).items.indexOfFirst { (it as? MissionUnitCardVO)?.unitName == "Subtraction" }
        units.scrollToPosition(subtraction)
        waitWhileTimePasses { units.findViewHolderForAdapterPosition(subtraction) != null }
        tap(units.findViewHolderForAdapterPosition(subtraction)!!.itemView)
        val start = list.findViewById<View>(R.id.mission_card_view).findViewById<View>(R.id.btn_start)
        waitWhileTimePasses { start.isShown && start.width > 0 }
        tap(start)
        return startedScreen(list, KnowledgeUsageExerciseActivity::class.java)
    }

    @Test
    fun vipMissionPageCommandsAnswer() = withStubServer("line-token-8k") { server ->
        buyVip("8")

        val page = startSubtractionsFirstMission()
        val web = firstView<WebView>(page.window.decorView)!!
        waitWhileTimePasses { shadowOf(web).lastLoadedUrl?.contains("vip-exercise.html") == true }

        pageCalls(web, "knowledgePractice_FetchQuestion", mapOf("trigger" to "q"))
        val mission = JsonParser.parseString(answer(web) as String).asJsonObject
        val batch = mission.getAsJsonObject("exerciseBatchVO")
        assertEquals(1201L, batch.get("missionId").asLong)

        val seven = listOf(listOf(mapOf("x" to 0, "y" to 0), mapOf("x" to 60, "y" to 0), mapOf("x" to 21, "y" to 100)))
        pageCalls(web, "knowledgePractice_RecognizeChirography", mapOf("writeContent" to Gson().toJson(seven), "expectedAnswers" to listOf("7"), "trigger" to "r"))
        assertEquals("7", answer(web))

        pageCalls(web, "knowledgePractice_RefreshBoard", mapOf("needShow" to false))
        assertEquals(View.GONE, page.findViewById<View>(R.id.draftBoard).visibility)

        // The page hands in the mission with every question answered right.
        for (exercise in batch.getAsJsonArray("exerciseVOList")) for (q in exercise.asJsonObject.getAsJsonArray("questions")) {
            (q as JsonObject).addProperty("userAnswer", q.getAsJsonArray("answers")[0].asJsonObject.get("choice").asString)
            q.addProperty("costTime", 2000)
        }
        pageCalls(web, "knowledgePractice_SubmitQuestion", mapOf("question" to mission.toString()))
        val result = startedScreen(page, ExerciseResultActivity::class.java)
        waitWhileTimePasses { server.mission.best.values.any { 1201L in it } }
        assertEquals(3, server.mission.best.values.single()[1201L]) // all right: three stars
        waitWhileTimePasses { "Pass" in screenTexts(result.window.decorView) }
        assertTrue(screenTexts(result.window.decorView).containsAll(listOf("Pass", "Subtraction")))
    }

    @Test
    fun vipOnlyMissionSendsAUserWithoutVipToPurchase() = withStubServer("line-token-8n") { server ->
        val page = startSubtractionsFirstMission()
        // The server refuses the mission (VIP_DENIED): the purchase page opens over the exercise page.
        waitWhileTimePasses { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(VipPurchaseActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
        assertTrue(server.mission.best.isEmpty())
    }

    @Test
    fun aSecondResultCardListsTheQuestionsItIsBoundWith() {
        val provider = KnowledgeUsageResultProvider()
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        fun card(questions: Int) = KnowledgeUsageList(ExerciseBatchVO().apply {
            exerciseVOList = listOf(KnowledgeUsageExerciseVO().apply { this.questions = List(questions) { KnowledgeUsageQuestionVO() } })
        })
        provider.convert(provider.createViewHolder(LayoutInflater.from(parent.context), parent), card(1), 0)
        val second = provider.createViewHolder(LayoutInflater.from(parent.context), parent)
        provider.convert(second, card(2), 0)
        assertEquals(2, second.itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount)
    }
}
