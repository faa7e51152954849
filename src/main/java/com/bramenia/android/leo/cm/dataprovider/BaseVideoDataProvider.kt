/*
 * Supplies playable sources to a playerbase player by running the suspending fetcher in a
 * main-thread coroutine scope, looking up the video's details and choosing the demo or full URL
 * from a locked flag. handleSourceData starts the work. setUpVideoData builds and caches a
 * DataSource on first success, then reuses that cache on later calls. The video, the locked flag
 * and the source are also written into the receiver group's shared values. destroy cancels both
 * the job and the scope.
 */
package com.bramenia.android.leo.cm.dataprovider

import android.os.Bundle
import com.vallenix.android.leo.utils.ext.catchFlowInApp
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.provider.BaseDataProvider
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import com.bramenia.android.leo.cm.VideoApi
import com.bramenia.android.leo.cm.data.VideoVO
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

class BaseVideoDataProvider(
    private val receiverGroup: ReceiverGroup, private val dataFetcher: suspend () -> VideoVO
) : BaseDataProvider() {


    private var dataSource: DataSource? = null
    private var video: VideoVO? = null
    private var job: Job? = null
    private var scope = MainScope()


    override fun handleSourceData(source: DataSource?) {
        // Only one fetch runs at a time, so a new request replaces any that is still pending.
        if (job?.isActive == true) {
            job?.cancel()
        }
        job = this.scope.launch {
            try {
                val vo: VideoVO = dataFetcher()
                setUpVideoData(vo, source?.startPos ?: 0)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                setUpVideoData(VideoVO.EMPTY)
                e.printStackTrace()
            }
        }
    }

    override fun destroy() {
        cancel()
        // The scope is never recreated, so handleSourceData launches nothing after destroy.
        scope.cancel()
    }

    private fun playCurrentSource() {
        // hand the prepared source on to the base provider
        dataSource?.let { onProviderMediaDataSuccess(it) }
    }

    private suspend fun setUpVideoData(video: VideoVO, startPos: Int = 0) {
        // The detail lookup runs only while nothing is cached. Afterwards the passed video is
        // ignored and only startPos changes.
        if (dataSource == null && this.video == null) {
            flow {
                emit(VideoApi.videoService.getVideoInfoById(video.id) ?: VideoVO.EMPTY)
            }.onEach { vo ->
                if (vo.url.isEmpty() && vo.demoUrl.isEmpty()) {
                    // no playable url
                    onProviderError(-1, Bundle())
                } else {
                    vo.relationType = video.relationType
                    this.video = vo
                    receiverGroup.groupValue.putObject("key_video_vo", vo)
                    receiverGroup.groupValue?.putBoolean(
                        "key_locked_state", !this.video!!.available
                    )
                    val source = DataSource().apply {
                        this.startPos = startPos
                        this.title = vo.title
                        // The flag was just stored as !available, so an unavailable video plays
                        // demoUrl and an available one plays url.
                        this.data =
                            if (receiverGroup.groupValue.getBoolean(
                                    "key_locked_state",
                                    !vo.available
                                )
                            ) {
                                vo.demoUrl
                            } else {
                                vo.url
                            }
                    }
                    dataSource = source
                    receiverGroup.groupValue.putObject("data_source", dataSource)
                    playCurrentSource()
                }
            }.catchFlowInApp {
                onProviderError(-1, Bundle())
            }.collect()
        } else {
            receiverGroup.groupValue.putObject("key_video_vo", this.video)
            // Since the flag is re-read from shared values, any receiver that changes
            // "key_locked_state" switches the URL on the next call.
            val locked = receiverGroup.groupValue.getBoolean("key_locked_state")
            dataSource?.let { source ->
                source.data = if (locked) this.video?.demoUrl else this.video?.url
                source.startPos = startPos
                source.title = this.video?.title
            }

            playCurrentSource()
        }

    }

    /**
     * Only the current job stops here, and the scope stays usable for later requests.
     */
    override fun cancel() {
        job?.cancel()
    }

}
