package com.server.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.chat.EMClient;
import com.landalor.ss.ServerApplication;

/**
 * Holds the chat account of this device: the name the app signs in to the chat service with (the
 * user's phone number), kept across restarts, and the profile of that user.
 */
public class DemoHelper {
    private static final String PREFS = "chat_helper";
    private static final String KEY_CURRENT_USER = "current_user";
    private static DemoHelper instance;
    private final UserProfileManager userProfileManager = new UserProfileManager();

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return ServerApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setCurrentUserName(String userName) {
        prefs().edit().putString(KEY_CURRENT_USER, userName).apply();
    }

    public String getCurrentUserName() {
        return prefs().getString(KEY_CURRENT_USER, null);
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /**
     * The signed-in chat user's nick, taken from the app's own account ("user").
     */
    public static class UserProfileManager {
        private volatile String currentUserNick;

        public void asyncGetCurrentUserInfo() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences user = ServerApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
                    String nick = user.getString("name", "");
                    currentUserNick = nick.length() > 0 ? nick : EMClient.getInstance().getCurrentUser();
                }
            }).start();
        }

        public String getCurrentUserNick() {
            return currentUserNick;
        }
    }
}
