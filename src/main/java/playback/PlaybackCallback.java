package playback;

/**
 * Told how a sound that AudioPlayer plays goes: started, played to the end, or failed (with the
 * player's extra error code, or null when it could not start).
 */
public interface PlaybackCallback {
    void onStart();

    void onComplete();

    void onError(Integer errCode);
}
