package com.bramenia.android.leo.cm.video

import android.content.Intent
import com.bramenia.android.leo.cm.SimpleVideoActivity
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.data.VideoVO
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.widget.BaseVideoView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource as MediaSource
import testsupport.firstView
import testsupport.screenTexts
import testsupport.startedScreen
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * Job 21, explanation videos: a home-page video that the user has not unlocked plays its trial
 * part on SimpleVideoActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SimpleVideoTest {

    @Test
    fun lockedVideoPlaysItsTrial() = withStubServer("line-token-21") { server ->
        val item = runBlocking { CheckMathApi.getApiService().getHomeVideos(1) }.videos.first()
        // The device's media player, as Robolectric fakes it: it knows the trial file.
        ShadowMediaPlayer.addMediaInfo(MediaSource.toDataSource(RuntimeEnvironment.getApplication(), android.net.Uri.parse(item.demoUrl)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // What the home video item's click starts.
        val home = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        SimpleVideoActivity.launch(home, VideoVO(id = item.id, demoUrl = item.demoUrl, url = item.url, available = item.available), "homeTrial", "homepage")
        val screen = startedScreen(home, SimpleVideoActivity::class.java)
        val player = firstView<BaseVideoView>(screen.window.decorView)!!
        waitWhileTimePasses { player.isPlaying }
        assertEquals(item.demoUrl, screen.receiverGroup!!.groupValue.get<DataSource>("data_source").data)
        assertTrue(player.isPlaying)
    }
}
