// Stand-in for the Hyphenate IM SDK: groups. There is no IM server and no local store, so nothing to load.
package com.hyphenate.chat;

public class EMGroupManager {

    public void loadAllGroups() {
    }
}
