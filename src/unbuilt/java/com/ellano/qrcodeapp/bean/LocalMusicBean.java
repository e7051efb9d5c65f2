/*
 * A public-field holder for one local audio item, with three int constants for its play state and
 * a toString meant for logging.
 */
package com.ellano.qrcodeapp.bean;

import android.net.Uri;

public  class LocalMusicBean {
    /**
     * The state field takes these values, and every new instance starts at INIT.
     */
    public static final int INIT = 0;
    public static final int PLAY = 1;
    public static final int PAUSE = 2;

    public Uri uri;
    public int id;
    public int duration;
    public long size;
    public String url;
    public String title;
    public String displayName;
    public String thumb;
    public String artist;
    public int state = INIT;
    public boolean selected;
    public String format;

    @Override
    public String toString() {
        // The output leaves out uri and state, so two items that differ only in those print the
        // same.
        return "id = " + id + " duration = " + duration + " size = " + size + " title = " + title + " displayName = " + displayName + " thumb = " + thumb + " url = " + url + " artist = " + artist + " selected = " + selected + " format = " + format ;
    }
}
