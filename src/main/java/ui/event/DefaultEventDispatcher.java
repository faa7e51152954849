/*
 * Supplies empty bodies for all eight handlers, so calling dispatch on this class accepts every
 * listed code and does nothing. A subclass can override only the handlers it needs.
 */
package ui.event;

import android.os.Bundle;

/**
 * Fixes the action type to Object, so any action value passes through dispatch.
 */
public class DefaultEventDispatcher extends BundleEventDispatcher<Object> {
    @Override
    public void onEvent66001(Object action, Bundle data) {

    }

    @Override
    public void onEvent66007(Object action, Bundle data) {

    }

    @Override
    public void onEvent66005(Object action, Bundle data) {

    }

    @Override
    public void onEvent66013(Object action, Bundle data) {

    }

    @Override
    public void onEvent66003(Object action, Bundle data) {

    }

    @Override
    public void onEvent660011(Object action, Bundle data) {

    }

    @Override
    public void onEvent66014(Object action, Bundle data) {

    }

    @Override
    public void onEvent66009(Object action, Bundle data) {

    }
}
