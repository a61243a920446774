// Stand-in for the Hyphenate (Easemob) IM SDK (not available here): groups. The stand-in keeps no
// group store, so loading finds none.
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    /** Loads the logged-in user's groups from the local store (empty here). */
    public void loadAllGroups() {
    }
}
