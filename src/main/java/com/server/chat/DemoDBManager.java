package com.server.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.landalor.ss.ServerApplication;

/**
 * The chat's local database of the signed-in chat user: the display names of the people talked
 * to (a chat id is a phone number; the name comes with the chat screen's "name" extra). Each chat
 * user has a database of his own, so it is closed when the account changes.
 */
public class DemoDBManager {
    private static final DemoDBManager instance = new DemoDBManager();
    private ChatDBHelper dbHelper;

    private DemoDBManager() {
    }

    public static synchronized DemoDBManager getInstance() {
        return instance;
    }

    private synchronized SQLiteDatabase getDatabase() {
        if (dbHelper == null) {
            dbHelper = new ChatDBHelper(ServerApplication.getContext(), DemoHelper.getInstance().getCurrentUserName());
        }
        return dbHelper.getWritableDatabase();
    }

    /**
     * Remembers the name shown for a chat id.
     */
    public synchronized void saveContactName(String userId, String name) {
        ContentValues values = new ContentValues();
        values.put(ChatDBHelper.COLUMN_ID, userId);
        values.put(ChatDBHelper.COLUMN_NAME, name);
        getDatabase().replace(ChatDBHelper.TABLE_CONTACT, null, values);
    }

    /**
     * The name saved for a chat id, or null.
     */
    public synchronized String getContactName(String userId) {
        Cursor cursor = getDatabase().query(ChatDBHelper.TABLE_CONTACT, new String[]{ChatDBHelper.COLUMN_NAME},
                ChatDBHelper.COLUMN_ID + " = ?", new String[]{userId}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Closes the database of the previous chat user (called before another account signs in).
     */
    public synchronized void closeDB() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    private static class ChatDBHelper extends SQLiteOpenHelper {
        static final String TABLE_CONTACT = "contact";
        static final String COLUMN_ID = "user_id";
        static final String COLUMN_NAME = "name";

        ChatDBHelper(Context context, String userName) {
            super(context, (userName == null ? "" : userName) + "_chat.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_CONTACT + " (" + COLUMN_ID + " TEXT PRIMARY KEY, " + COLUMN_NAME + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
