/*
 * Plays one sound at a time from a raw resource id or a URL, with no on-screen controls. Each play
 * method first checks isMuted. It then releases the previous MediaPlayer and builds a new one, so
 * starting a sound ends the one before it. The paused flag is set only by pause and cleared by
 * each start through startPlayback, and resume relies on it to restart a paused player. An
 * optional PlaybackCallback is told of start, completion and errors.
 */
package com.bramenia.android.leo.cm.player;

import playback.PlaybackCallback;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.bramenia.android.cm.log.LOG;
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore;

/**
 * 只用与播放/停止音频的不带音乐控制条的播放器
 *
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class AudioPlayer {
    public Context context;
    // Set only by pause on a playing player, so pausing an idle player leaves nothing for resume
    // to restart.
    public boolean paused;
    // When true, playback ignores the background music setting
    public boolean forcePlay = false;

    // Null when nothing is loaded; each play method replaces it and release sets it back to null.
    public MediaPlayer mediaPlayer;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    public void pause() {
        if (!isPlaying()) {
            return;
        }

        paused = true;
        mediaPlayer.pause();
    }

    public void playLoopingResource(int id) {
        playResource(id, true);
    }

    public void playResource(int id, boolean looping) {
        // The mute check comes before release, so a muted call leaves any sound already playing
        // untouched.
        if(isMuted()){
            return;
        }
        release();
        mediaPlayer = MediaPlayer.create(context, id);
        if (mediaPlayer != null) {
            startPlayback();
            mediaPlayer.setLooping(looping);
        }
    }

    public void playResourceWithCallback(int id, boolean looping, PlaybackCallback callback) {
        if (isMuted()) {
            // A muted call returns without invoking any callback method.
            return;
        }

        release();
        mediaPlayer = MediaPlayer.create(context, id);
        if (mediaPlayer != null) {
            startPlayback();
            if (callback != null) {
                // onStart fires synchronously right after start, before looping is set and before
                // the listeners below are attached.
                callback.onStart();
            }
            mediaPlayer.setLooping(looping);
            if (callback != null) {
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        callback.onError(extra);
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call the completion listener afterwards.
                        return true;
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        callback.onComplete();
                    }
                });
            }
        } else if (callback != null) {
            // create returned null, so the failure is reported with null in place of an extra
            // code.
            callback.onError(null);
        }
    }

    public void playUrl(String url, final boolean looping, final PlaybackCallback callback) {
        if(isMuted()){
            return;
        }
        try {
            release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(context, Uri.parse(url));
            //后台异步播放
            mediaPlayer.prepareAsync();
            // Playback itself begins in onPrepared, so until then isPlaying is false even though a
            // player exists.
            paused = false;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    startPlayback();
                    if (mediaPlayer != null) {
                        mediaPlayer.setLooping(looping);
                    }
                    if (callback != null) {
                        callback.onStart();
                    }
                }
            });
            if (callback != null) {
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        callback.onError(extra);
                        return true;
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        callback.onComplete();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception from creating or configuring the player is reported as onError(null)
            // and logged, and the partly set-up player stays in mediaPlayer until the next
            // release.
            if (callback != null) {
                callback.onError(null);
            }
            LOG.logDebug(this, e.getMessage());
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            // For a paused player stopPlayback skips stop and reset, but the release below still
            // frees it.
            stopPlayback();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        // Restarts the existing player from the point where pause left it.
        startPlayback();
    }

    public final void startPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            paused = false;
        }
    }

    public final void stopPlayback() {
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.stop();
        mediaPlayer.reset();
    }

    public boolean isMuted() {
        // forcePlay overrides the stored background-music setting; with forcePlay false and that
        // setting off, every play method returns early.
        return !forcePlay && !CheckMathDataStore.INSTANCE.isBackgroundMusicOpen();
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }
}
