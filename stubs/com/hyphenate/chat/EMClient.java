// Stand-in for the Hyphenate (Easemob) IM SDK's client (the chat service cannot be reached here).
// Accounts, the logged-in user, contacts, groups and conversations are kept in memory for the life
// of the process:
//  - createAccount fails with USER_ILLEGAL_ARGUMENT for an empty name or password and with
//    USER_ALREADY_EXIST for a name that exists;
//  - login answers on the main looper: onSuccess for a known account with its password,
//    onError(USER_NOT_FOUND) or onError(USER_AUTHENTICATION_FAILED) otherwise;
//  - getCurrentUser is the logged-in user, else the last one that logged in, else "";
//  - messages sent while logged in are put in the sender's and the receiver's conversations.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final Map<String, String> accounts = new HashMap<>();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private String currentUser;
    private String lastLoginUser = "";

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /** Blocking; the app calls it on a worker thread. */
    public void createAccount(String username, String password) throws HyphenateException {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "illegal user name or password");
        }
        synchronized (this) {
            if (accounts.containsKey(username)) {
                throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exist");
            }
            accounts.put(username, password);
        }
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        final int code;
        synchronized (this) {
            String known = username == null ? null : accounts.get(username);
            if (known == null) {
                code = EMError.USER_NOT_FOUND;
            } else if (!known.equals(password)) {
                code = EMError.USER_AUTHENTICATION_FAILED;
            } else {
                code = EMError.EM_NO_ERROR;
                currentUser = username;
                lastLoginUser = username;
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (code == EMError.EM_NO_ERROR) {
                    callback.onSuccess();
                } else if (code == EMError.USER_NOT_FOUND) {
                    callback.onError(code, "user not found");
                } else {
                    callback.onError(code, "invalid password");
                }
            }
        });
    }

    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public synchronized String getCurrentUser() {
        return currentUser != null ? currentUser : lastLoginUser;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    synchronized boolean accountExists(String username) {
        return accounts.containsKey(username);
    }

    synchronized String loggedInUser() {
        return currentUser;
    }
}
