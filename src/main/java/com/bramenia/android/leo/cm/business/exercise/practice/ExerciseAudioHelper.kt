/*
 * Plays exercise sound: one looping background track and five short effect sounds. Background
 * candidates are the tracks the companion downloads into a directory under the app's files dir,
 * plus one bundled resource. startBgm picks one of them at random, pauseBgm and resumeBgm switch
 * it by player state, and release frees both players.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.content.Context
import com.vallenix.android.leo.utils.ext.rxLaunchWithOutToast
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.player.AudioPlayer
import com.bramenia.cm.network.DownloadService
import com.bramenia.cm.network.RetrofitFactoryV2
import app.download.FileDownloader
import app.AppInfo
import app.res2.MiscIds
import sound.SectionPassAnimator
import util.DirectoryUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ExerciseAudioHelper(private val context: Context) {
    val effectPlayer =
        SectionPassAnimator(
            context,
            intArrayOf(
                MiscIds.right_answer,
                MiscIds.wrong_answer,
                MiscIds.skip_question,
                MiscIds.click,
                MiscIds.ready_go,
            ),
        )
    private val player = AudioPlayer(context)
    private val bgmRes = MiscIds.mission_bgm1

    fun startBgm() {
        val bgmCandidates = getLocalBgmPaths()
        // Each candidate is a deferred play action: one per downloaded file, plus the bundled
        // resource, which is always appended. The list is therefore never empty and random()
        // cannot throw. With all three tracks downloaded the bundled one is chosen a quarter of
        // the time, and with none it is always chosen.
        val bgmCandidates2 = run {
                bgmCandidates.map { bgmPath ->
                    {
                        LOG.logInfo("leo-debug", "ExerciseAudioHelper:startBgm=${bgmPath}")
                        player.playUrl(bgmPath, true, null)
                    }
                } + {
            LOG.logInfo("leo-debug", "ExerciseAudioHelper:startBgm=${bgmRes}")
            player.playLoopingResource(bgmRes)
        }
            }

        bgmCandidates2.random().invoke()
    }

    fun resumeBgm() {
        // Checking state first stops a resume from reaching a player that is not paused.
        if (player.isPaused) {
            player.resume()
        }
    }

    fun pauseBgm() {
        if (player.isPlaying) {
            player.pause()
        }
    }

    fun playClick() {
        effectPlayer.play(MiscIds.click)
    }

    fun playRightAnswer() {
        effectPlayer.play(MiscIds.right_answer)
    }

    fun playWrongAnswer() {
        effectPlayer.play(MiscIds.wrong_answer)
    }

    fun playSkipQuestion() {
        effectPlayer.play(MiscIds.skip_question)
    }

    fun playReadyGo() {
        effectPlayer.play(MiscIds.ready_go)
    }

    fun release() {
        effectPlayer.release()
        player.release()
    }

    companion object {
        val bgmUrls = mapOf(
            "b1762f1fc84c9e47d489be1b391b48b6" to "https://media.example/cms/static-resources/1090595509329948672.mp3",
            "b3ac3dccc55ae7184427915aa61920ec" to "https://media.example/cms/static-resources/1090595563834925056.mp3",
            "84517537a8818c604b6c17cd1fca2d91" to "https://media.example/cms/static-resources/1090595601004847104.mp3",
        )
        val baseDir: File = AppInfo.getInstance().externalOrInternalFilesDir
        val bgmDir = File(baseDir, "exerciseBgm")

        /**
         * Companion properties are set in order, so bgmDir already exists when this block starts
         * the preload. It runs once per process, when the class is first used.
         */
        init {
            LOG.logInfo("leo-debug", "ExerciseAudioHelper:init")
            preloadBgm()
        }

        /**
         * Maps each key to <key>.mp3 in bgmDir and keeps only entries that exist as regular files.
         * A track that is not downloaded yet is simply absent from the result.
         */
        fun getLocalBgmPaths(): List<String> {
            return bgmUrls.entries.map { (md5, _) ->
                File(bgmDir, "${md5}.mp3")
            }.filter {
                it.isFile && it.exists()
            }.map {
                it.absolutePath
            }
        }

        private fun preloadBgm() {
            CoroutineScope(Dispatchers.IO).rxLaunchWithOutToast {
                request {
                    bgmUrls.entries.map { (md5, url) ->
                        DirectoryUtils.ensureDir(bgmDir)
                        val filename = "${md5}.mp3"
                        val local = File(bgmDir, filename)
                        // A download starts only when the file is missing, is not a regular file,
                        // or is not found in the directory listing. Files already present are left
                        // as they are.
                        if (!(local.exists() && local.isFile && bgmDir.listFiles()?.any {
                                it.name == filename
                            } == true)) {
                            FileDownloader.downloadToFile(
                                RetrofitFactoryV2.create(DownloadService::class.java).download(url),
                                local,
                                md5,
                            )
                        }
                    }
                }
            }
        }
    }
}
