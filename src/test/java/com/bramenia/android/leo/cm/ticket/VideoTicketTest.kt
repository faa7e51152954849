/*
 * Checks spending a video ticket. The test earns one ticket by registering an invitee with the
 * user's own inviter id, then refreshes VideoTicketHelper. It gives ShadowMediaPlayer 60-second
 * media for the first home video's trial URL and full URL. It plays the trial in
 * SimpleVideoActivity until TryCompleteCover shows. Clicking the cover's ticket button must bring
 * the count to 0, record the unlock on the server and keep playback going past the trial; a second
 * launch then plays the full URL at once. The main looper is moved on by hand, because the trial's
 * end and playback progress follow the shadow media clock.
 */
package com.bramenia.android.leo.cm.ticket

import com.bramenia.android.leo.cm.SimpleVideoActivity
import com.bramenia.android.leo.cm.VideoApi
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.cover.TryCompleteCover
import com.bramenia.android.leo.cm.data.VideoVO
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.widget.BaseVideoView
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource as MediaSource
import testsupport.clickText
import testsupport.firstView
import testsupport.startedScreen
import testsupport.waitForMainLooper
import testsupport.withStubServer
import java.util.concurrent.TimeUnit

/**
 * Video tickets: a user with a ticket (earned by a friend's joining through the invite)
 * watches a locked video's trial to its end, spends the ticket on the cover's unlock, and the
 * video plays on past the trial with the count down to 0; opened again, the full video plays.
 */
@RunWith(RobolectricTestRunner::class)
class VideoTicketTest {

    @Test
    fun aTicketSpentUnlocksTheVideo() = withStubServer("line-token-21t") { server ->
        val inviter = runBlocking { VideoApi.videoService.getInviterId() }!!.inviterIdentification
        val friend = Request.Builder().url(server.baseUrl() + "/leo-cm-activity/android/invite/v2/invitee/register")
            .post(RequestBody.create(MediaType.parse("application/json"), """{"inviterIdentification":"$inviter"}""")).build()
        // A plain OkHttpClient sends this call, so it carries nothing the app's own client adds.
        OkHttpClient().newCall(friend).execute().close() // a friend's new device, joined with the invite
        VideoTicketHelper.refreshTicket() // as the start does after registration
        // The new count arrives on the main looper after the refresh, so the test waits for it.
        waitForMainLooper { VideoTicketHelper.ticketTotal == 1 }
        assertEquals(1, VideoTicketHelper.ticketTotal)

        val item = runBlocking { CheckMathApi.getApiService().getHomeVideos(1) }.videos.first()
        val context = RuntimeEnvironment.getApplication()
        for (url in listOf(item.demoUrl, item.url))
            // Each URL gets 60,000 ms of media with no preparation delay, so both the trial and
            // the full video can play and report positions.
            ShadowMediaPlayer.addMediaInfo(MediaSource.toDataSource(context, android.net.Uri.parse(url)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val home = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // The VideoVO copies the first home video's id, URLs and available flag as the server
        // listed them.
        SimpleVideoActivity.launch(home, VideoVO(id = item.id, demoUrl = item.demoUrl, url = item.url, available = item.available), "homeTrial", "homepage")
        val screen = startedScreen(home, SimpleVideoActivity::class.java)
        val player = firstView<BaseVideoView>(screen.window.decorView)!!
        waitForMainLooper { player.isPlaying }
        // The receiver group's data_source holds what the player was given, and demoUrl here means
        // the trial is playing.
        assertEquals(item.demoUrl, screen.receiverGroup!!.groupValue.get<DataSource>("data_source").data) // locked: its trial plays

        // The trial runs to its end: the cover offers the ticket.
        val lock = screen.receiverGroup!!.getReceiver<TryCompleteCover>("vip_try_complete_cover")!!
        // Up to 40 seconds of shadow time run, one second at a time, stopping once the cover
        // shows, so the trial must end within that.
        repeat(40) { if (!lock.showing) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        assertTrue(lock.showing)
        clickText(lock.view, screen.getString(app.res2.StringResourceIds.video_explanation_use_ticket_button))
        // The ticket spend and the resumed playback both finish on later turns, so the test waits
        // for both.
        waitForMainLooper { VideoTicketHelper.ticketTotal == 0 && player.isPlaying }

        assertEquals(0, VideoTicketHelper.ticketTotal)
        // The server's unlocked map holds one entry, and its set is exactly this video's id as
        // text.
        assertEquals(setOf(item.id.toString()), server.misc.unlocked.values.single())
        repeat(20) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) } // on past the trial's 30 s
        // More than 40,000 ms played means playback went past the trial's end, while the cover
        // stayed hidden.
        assertTrue(player.isPlaying && player.currentPosition > 40_000)
        assertFalse(lock.showing)

        // Opened again from the home page, it plays the full video.
        val unlocked = runBlocking { CheckMathApi.getApiService().getHomeVideos(1) }.videos.first()
        // The list is fetched again, so this launch uses the server's state after the unlock.
        SimpleVideoActivity.launch(home, VideoVO(id = unlocked.id, demoUrl = unlocked.demoUrl, url = unlocked.url, available = unlocked.available), "homeTrial", "homepage")
        val again = startedScreen(home, SimpleVideoActivity::class.java)
        waitForMainLooper { firstView<BaseVideoView>(again.window.decorView)!!.isPlaying }
        // The second launch plays the full URL straight away, with no trial first.
        assertEquals(item.url, again.receiverGroup!!.groupValue.get<DataSource>("data_source").data)
    }
}
