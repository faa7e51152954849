// Stand-in for playerbase (com.kk.taurus.playerbase), because that library is not served; only the
// members the app calls, playing through android.media.MediaPlayer.
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;

/** What to play: a url or path (data), or a raw resource id, with a title and a start position in ms. */
public class DataSource implements Serializable {
    private String data;
    private String title;
    private int rawId = -1;
    private int startPos;

    public DataSource() {
    }

    public DataSource(String data) {
        this.data = data;
    }

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getRawId() { return rawId; }
    public void setRawId(int rawId) { this.rawId = rawId; }
    public int getStartPos() { return startPos; }
    public void setStartPos(int startPos) { this.startPos = startPos; }
}
