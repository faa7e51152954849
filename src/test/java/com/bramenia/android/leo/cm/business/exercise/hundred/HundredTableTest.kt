package com.bramenia.android.leo.cm.business.exercise.hundred

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseViewModel
import com.bramenia.android.leo.cm.business.exercise.result.ExerciseResultActivity
import testsupport.write
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.hundred.home.HundredTableHomeActivity
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseActivity
import com.bramenia.android.leo.cm.user.UserDataStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.clickText
import testsupport.openRoute
import testsupport.screenTexts
import testsupport.startedScreen
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/** Job 7, the hundred-table drill from /practiceMatrixList. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w360dp-h640dp-xhdpi")
class HundredTableTest {

    @Test
    fun drillStartsFromHome() {
        withStubServer("line-token-7") { server ->
            UserDataStore.isLogged = true // as after LoginActivity
            val home = openRoute("native://checkmath/practiceMatrixList", HundredTableHomeActivity::class.java)
            waitWhileTimePasses { "Addition 5×5" in screenTexts(home.window.decorView) }
            println("HOME " + screenTexts(home.window.decorView))
            clickText(home.window.decorView, "Addition 5×5")
            println("NEXT " + shadowOf(home).peekNextStartedActivity())
            val drill = startedScreen(home, HundredTableExerciseActivity::class.java)
            val viewModel = ViewModelProvider(drill)[HundredTableExerciseViewModel::class.java]
            val board = drill.findViewById<View>(R.id.scriptBoard)
            waitWhileTimePasses { drill.supportFragmentManager.fragments.any { it is DialogFragment } }
            println("DRILL " + screenTexts(drill.window.decorView))
            val guide = drill.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            guide.dialog!!.findViewById<View>(R.id.start_button).performClick() // the guide, then ready-go
            waitWhileTimePasses { drill.supportFragmentManager.fragments.none { it is DialogFragment } }
            repeat(25) {
                val answer = viewModel.answer
                println("ANSWER $answer")
                if (shadowOf(drill).peekNextStartedActivity() == null) write(board, answer)
                waitWhileTimePasses { viewModel.answer != answer || shadowOf(drill).peekNextStartedActivity() != null }
            }
            waitWhileTimePasses { shadowOf(drill).peekNextStartedActivity() != null }
            println("NEXT2 " + shadowOf(drill).peekNextStartedActivity())
            val result = startedScreen(drill, ExerciseResultActivity::class.java)
            waitWhileTimePasses { false }
            println("RESULT " + screenTexts(result.window.decorView))
        }
    }
}
