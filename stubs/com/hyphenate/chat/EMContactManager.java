// Stand-in for the Hyphenate (Easemob) IM SDK (not available here): friend requests, kept in memory.
// addContact needs a logged-in user and an existing account other than one's own.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMContactManager {
    private final EMClient client;
    /** requester -> users asked, with the reason given. */
    private final Map<String, Map<String, String>> requests = new HashMap<>();

    EMContactManager(EMClient client) {
        this.client = client;
    }

    /** Blocking; the app calls it on a worker thread. */
    public void addContact(String username, String reason) throws HyphenateException {
        String me = client.loggedInUser();
        if (me == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        if (username == null || username.equals(me)) {
            throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "can not add yourself");
        }
        if (!client.accountExists(username)) {
            throw new HyphenateException(EMError.USER_NOT_FOUND, "user not found");
        }
        synchronized (this) {
            Map<String, String> mine = requests.get(me);
            if (mine == null) {
                mine = new HashMap<>();
                requests.put(me, mine);
            }
            mine.put(username, reason);
        }
    }
}
