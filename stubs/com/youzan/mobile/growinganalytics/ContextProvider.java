// Stand-in for the Youzan analytics library (not available here): a ContentProvider that, created
// at application start, keeps the application Context in the static field "context". It must be
// registered in the manifest (the library's own manifest did that).
package com.youzan.mobile.growinganalytics;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ContextProvider extends ContentProvider {
    public static Context context;

    @Override
    public boolean onCreate() {
        context = getContext() == null ? null : getContext().getApplicationContext();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
