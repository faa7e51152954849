// Stand-in for playerbase (com.kk.taurus.playerbase), because that library is not served; only the
// members the app calls, playing through android.media.MediaPlayer.
package com.kk.taurus.playerbase.receiver;

public interface IReceiverGroup {
    void addReceiver(String key, IReceiver receiver);

    void removeReceiver(String key);

    <T extends IReceiver> T getReceiver(String key);

    GroupValue getGroupValue();

    void forEach(OnLoopListener listener);

    interface OnLoopListener {
        void onEach(IReceiver receiver);
    }

    /** Told when one of its filterKeys is put into the group value. */
    interface OnGroupValueUpdateListener {
        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }

    interface OnReceiverGroupChangeListener {
        void onReceiverAdd(String key, IReceiver receiver);

        void onReceiverRemove(String key, IReceiver receiver);
    }
}
