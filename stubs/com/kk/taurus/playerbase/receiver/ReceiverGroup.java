// Stand-in for playerbase (com.kk.taurus.playerbase), because that library is not served; only the
// members the app calls, playing through android.media.MediaPlayer.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The receivers (covers) of one video view, by key, with their shared group value. */
public class ReceiverGroup implements IReceiverGroup {
    private final Map<String, IReceiver> receivers = new LinkedHashMap<>();
    private final GroupValue groupValue;
    private final List<OnReceiverGroupChangeListener> changeListeners = new ArrayList<>();

    public ReceiverGroup() {
        this(null);
    }

    public ReceiverGroup(GroupValue groupValue) {
        this.groupValue = groupValue == null ? new GroupValue() : groupValue;
    }

    public void addOnReceiverGroupChangeListener(OnReceiverGroupChangeListener l) {
        if (!changeListeners.contains(l)) changeListeners.add(l);
    }

    public void removeOnReceiverGroupChangeListener(OnReceiverGroupChangeListener l) {
        changeListeners.remove(l);
    }

    @Override
    public void addReceiver(String key, IReceiver receiver) {
        ((BaseReceiver) receiver).setKey(key);
        receiver.bindGroup(this);
        receiver.onReceiverBind();
        receivers.put(key, receiver);
        for (OnReceiverGroupChangeListener l : changeListeners) l.onReceiverAdd(key, receiver);
    }

    @Override
    public void removeReceiver(String key) {
        IReceiver r = receivers.remove(key);
        if (r == null) return;
        for (OnReceiverGroupChangeListener l : changeListeners) l.onReceiverRemove(key, r);
        r.onReceiverUnBind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends IReceiver> T getReceiver(String key) {
        return (T) receivers.get(key);
    }

    @Override
    public GroupValue getGroupValue() {
        return groupValue;
    }

    @Override
    public void forEach(OnLoopListener listener) {
        for (IReceiver r : new ArrayList<>(receivers.values())) listener.onEach(r);
    }
}
