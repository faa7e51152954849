/*
 * Holds mutable playback settings that start as visible, unmuted, not repeating, not paused,
 * unlocked, mode 0 and speed 1.0. The three with-methods change this same object and return it, so
 * calls chain; the other fields are assigned directly.
 */
package app.player;

public final class PlayerOptions {

    public boolean muted;
    public boolean visible;
    public boolean repeat;
    public boolean paused;
    public int mode;
    public boolean locked;
    public float speed;

    public PlayerOptions() {
        muted = false;
        visible = true;
        repeat = false;
        paused = false;
        mode = 0;
        locked = false;
        speed = 1.0F;
    }

    public boolean isPaused() {
        return paused;
    }

    public PlayerOptions withMuted(boolean muted) {
        this.muted = muted;
        return this;
    }

    public PlayerOptions withVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PlayerOptions withPaused(boolean paused) {
        this.paused = paused;
        return this;
    }
}
