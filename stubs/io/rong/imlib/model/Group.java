// Stand-in for RongCloud IMLib (io.rong.imlib.model.Group): a chat group's id, name and portrait.
package io.rong.imlib.model;

import android.net.Uri;

public class Group {
    private final String mId;
    private final String mName;
    /**
     * The portrait is stored only; unlike the library's Group, this stub has no getPortraitUri.
     */
    private final Uri mPortraitUri;

    public Group(String id, String name, Uri portraitUri) {
        mId = id;
        mName = name;
        mPortraitUri = portraitUri;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
