// Stand-in for playerbase (com.kk.taurus.playerbase), because that library is not served; only the
// members the app calls, playing through android.media.MediaPlayer.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;

public abstract class BaseReceiver implements IReceiver {
    private final Context context;
    private IReceiverGroup group;
    private OnReceiverEventListener receiverEventListener;
    private String key;

    public BaseReceiver(Context context) {
        this.context = context;
    }

    void setKey(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return key;
    }

    @Override
    public final void bindGroup(IReceiverGroup group) {
        this.group = group;
    }

    @Override
    public final void bindReceiverEventListener(OnReceiverEventListener listener) {
        this.receiverEventListener = listener;
    }

    @Override
    public void onReceiverBind() {
    }

    @Override
    public void onReceiverUnBind() {
    }

    protected final Context getContext() {
        return context;
    }

    protected final GroupValue getGroupValue() {
        return group.getGroupValue();
    }

    /** Sends an event to the other receivers of the group and to the video view's event handler. */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (receiverEventListener != null) receiverEventListener.onReceiverEvent(eventCode, bundle);
    }
}
