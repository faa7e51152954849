package com.bramenia.android.leo.cm.business.exercise.knowledge

import android.util.Base64
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.Purchase
import com.bramenia.android.leo.cm.R
import app.json.MoshiJsonParser
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.ExerciseVOJsonAdapter
import com.bramenia.android.leo.cm.business.exercise.openExercise
import com.bramenia.android.leo.cm.business.exercise.result.ExerciseResultActivity
import com.bramenia.android.leo.cm.business.init.AppForegroundTracker
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.business.vip.VipPurchaseActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.firstView
import testsupport.initRoutes
import testsupport.openRoute
import testsupport.pageCalls
import testsupport.screenTexts
import testsupport.startedScreen
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * Job 8, a VIP mission's exercise page (vip-exercise.html): a subscription bought on Play but not yet
 * verified (the billing stand-in's test purchase) is verified by the purchase page with the server,
 * which makes the user VIP; the mission's page then gets the mission's questions from the server,
 * reads a written answer, hides the draft board, and its handed-in answers are marked by the server
 * (three stars) and shown on the result screen. Without VIP the server refuses that mission and the
 * page sends the user to the purchase page (the gate).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w360dp-h640dp-xhdpi")
class KnowledgeUsageExerciseTest {

    @After
    fun forget() = BillingClientImpl.clearTestData()

    /** The data of the page's last callback, javascript:trigger('base64 of [error, data]'). */
    private fun answer(web: WebView): Any? {
        val script = shadowOf(web).lastEvaluatedJavascript ?: shadowOf(web).lastLoadedUrl
        val payload = script.substringAfter("(").trim('"', '\'', ')').substringBefore("'").substringBefore("\"")
        return Gson().fromJson(String(Base64.decode(payload, Base64.DEFAULT)), List::class.java)[1]
    }

    @Test
    fun vipMissionPageCommandsAnswer() = withStubServer("line-token-8k") { server ->
        MoshiJsonParser.addAdapter(ExerciseVOJsonAdapter()) // as the start's SolarInit does
        val purchase = """{"orderId":"GPA.8","packageName":"p","productId":"cm_vip_1month","purchaseTime":1,"purchaseState":0,"purchaseToken":"tok8","acknowledged":false}"""
        BillingClientImpl.addTestPurchase(BillingClient.SkuType.SUBS, Purchase(purchase, "sig"))
        openRoute("native://checkmath/VIPPurchase?keyFrom=exercisePage&origin=practiceProcess", VipPurchaseActivity::class.java)
        waitWhileTimePasses { VipManager.isVipActive() }
        assertTrue(VipManager.isVipActive())

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ExerciseType.KNOWLEDGE_USAGE.openExercise(host, 1201L) // grade 1 Subtraction's first mission: VIP only
        val page = startedScreen(host, KnowledgeUsageExerciseActivity::class.java)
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
            (q as JsonObject).addProperty("userAnswer", q.getAsJsonArray("answers")[0].asString)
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
        MoshiJsonParser.addAdapter(ExerciseVOJsonAdapter()) // as the start's SolarInit does
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(AppForegroundTracker()) // as AppConfigInit does
        initRoutes()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ExerciseType.KNOWLEDGE_USAGE.openExercise(host, 1201L)
        val page = startedScreen(host, KnowledgeUsageExerciseActivity::class.java)
        // The server refuses the mission (VIP_DENIED): the purchase page opens over the exercise page.
        waitWhileTimePasses { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(VipPurchaseActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
        assertTrue(server.mission.best.isEmpty())
    }
}
