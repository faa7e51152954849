package ui.event;

import android.os.Bundle;

/**
 * Listener that's specialized for Bundle events.
 * Each handler is named after the (negated) event code it receives.
 */
public interface BundleEventListener<T> {
    /**
     * The dispatcher routes the negative code to the method with the same digits, for example
     * -66001 to onEvent66001.
     */
    void onEvent66001(T action, Bundle data);
    void onEvent66007(T action, Bundle data);
    void onEvent66005(T action, Bundle data);
    void onEvent66013(T action, Bundle data);
    void onEvent66003(T action, Bundle data);
    void onEvent660011(T action, Bundle data);
    void onEvent66014(T action, Bundle data);
    void onEvent66009(T action, Bundle data);
}
