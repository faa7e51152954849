/*
 * Maps an integer event code to one of eight handler methods of BundleEventListener, which
 * subclasses implement. dispatch passes the action and the Bundle through unchanged. A code that
 * matches no case is ignored without error.
 */
package ui.event;

import android.os.Bundle;

/**
 * Dispatches a bundle event code to the matching handler method.
 */
public abstract class BundleEventDispatcher<T> implements BundleEventListener<T> {
    /**
     * Each case calls exactly one handler and then breaks, so a code never triggers a handler for
     * another code.
     */
    public void dispatch(T action, int event, Bundle data) {
        switch (event) {
            case -66001:
                onEvent66001(action, data);
                break;
            case -66007:
                onEvent66007(action, data);
                break;
            case -66005:
                onEvent66005(action, data);
                break;
            case -66013:
                onEvent66013(action, data);
                break;
            case -66003:
                onEvent66003(action, data);
                break;
            case -660011:
                onEvent660011(action, data);
                break;
            case -66014:
                onEvent66014(action, data);
                break;
            case -66009:
                onEvent66009(action, data);
                break;
        }
    }
}
