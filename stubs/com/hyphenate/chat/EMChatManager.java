// Stand-in for the Hyphenate (Easemob) IM SDK (not available here): conversations, kept in memory
// per user. A message sent by the logged-in user goes into its conversation with the receiver and
// into the receiver's conversation with the sender; with nobody logged in it is not sent.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final EMClient client;
    /** user -> (peer -> conversation) */
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** Loads the logged-in user's conversations from the local store (they are always in memory here). */
    public void loadAllConversations() {
    }

    public void sendMessage(EMMessage message) {
        String me = client.loggedInUser();
        if (me == null || message == null || message.getTo() == null) {
            return;
        }
        message.setFrom(me);
        synchronized (this) {
            conversation(me, message.getTo(), true).add(message);
            if (!message.getTo().equals(me)) {
                conversation(message.getTo(), me, true).add(message);
            }
        }
    }

    /** The logged-in user's conversation with that user, or null if there is none. */
    public synchronized EMConversation getConversation(String username) {
        String me = client.getCurrentUser();
        return conversation(me, username, false);
    }

    /** The logged-in user's conversations by the other user's name. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> mine = store.get(client.getCurrentUser());
        return mine == null ? new LinkedHashMap<String, EMConversation>() : new LinkedHashMap<>(mine);
    }

    private EMConversation conversation(String user, String peer, boolean create) {
        Map<String, EMConversation> mine = store.get(user);
        if (mine == null) {
            if (!create) {
                return null;
            }
            mine = new LinkedHashMap<>();
            store.put(user, mine);
        }
        EMConversation c = mine.get(peer);
        if (c == null && create) {
            c = new EMConversation(peer);
            mine.put(peer, c);
        }
        return c;
    }
}
