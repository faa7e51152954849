/*
 * Loads the given raw sound resources into one SoundPool at construction and plays them by
 * resource id. Loading is asynchronous: a request for a sound still loading is held and played
 * when its load completes, and release frees the pool.
 */
package sound

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/**
 * Short sound effects (raw resources) for the exercise screens: the given sounds are loaded once,
 * and play(resId) plays one of them, waiting for it to finish loading if needed.
 */
class SectionPassAnimator(context: Context, resIds: IntArray) {
    /**
     * At least one stream, because SoundPool.Builder rejects a count below 1; an empty resIds
     * array gives a pool with nothing to play.
     */
    private val soundPool = SoundPool.Builder()
        .setMaxStreams(resIds.size.coerceAtLeast(1))
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()
    private val soundIds = HashMap<Int, Int>()
    private val loaded = HashSet<Int>()
    private val pending = HashSet<Int>()

    init {
        soundPool.setOnLoadCompleteListener { _, soundId, status ->
            if (status == 0) {
                loaded.add(soundId)
                // Several requests made before loading finishes play only once, since pending is a
                // set; a load with a non-zero status never joins loaded, so later requests for it
                // keep waiting.
                if (pending.remove(soundId)) soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
            }
        }
        resIds.forEach { soundIds[it] = soundPool.load(context, it, 1) }
    }

    /** Plays the sound of [resId]; a sound not given to the constructor is ignored. */
    fun play(resId: Int) {
        val soundId = soundIds[resId] ?: return
        if (soundId in loaded) soundPool.play(soundId, 1f, 1f, 1, 0, 1f) else pending.add(soundId)
    }

    /** Marks [resId] as the section that was passed and plays its sound. */
    fun setSectionId(resId: Int) {
        play(resId)
    }

    fun release() {
        pending.clear()
        soundPool.release()
    }
}
