// Stand-in for Acp (com.mylhyl:acp, not available here), the runtime-permission helper.
// request() checks each permission with ContextCompat.checkSelfPermission: when all are granted
// it calls onGranted() at once; otherwise it starts AcpActivity, which asks the system for the
// missing ones and reports back here: onGranted() if the user allows all, else onDenied() with
// the refused ones. One request is pending at a time; a newer request replaces the listener.
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private static Acp instance;

    private final Context context;
    private AcpListener pending;

    private Acp(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Acp getInstance(Context context) {
        if (instance == null) {
            instance = new Acp(context);
        }
        return instance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                    && !missing.contains(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        pending = listener;
        Intent intent = new Intent(context, AcpActivity.class);
        intent.putStringArrayListExtra(AcpActivity.EXTRA_PERMISSIONS, missing);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Called by AcpActivity with the permissions the user still refused. */
    void onRequestResult(List<String> denied) {
        AcpListener listener = pending;
        pending = null;
        if (listener == null) {
            return;
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
