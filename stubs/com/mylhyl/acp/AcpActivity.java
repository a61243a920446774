// Stand-in for Acp's invisible request activity (com.mylhyl:acp, not available here): asks the
// system for the permissions it is started with and hands the outcome to Acp, then finishes.
// Register it in the manifest with a translucent theme.
package com.mylhyl.acp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class AcpActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "acp_permissions";
    private static final int REQUEST_CODE = 0x0ACF;

    private ArrayList<String> permissions;
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        if (permissions == null) {
            permissions = new ArrayList<>();
        }
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, names, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(names[i]);
            }
        }
        if (names.length == 0) {
            // The request was interrupted: nothing was granted.
            denied.addAll(permissions);
        }
        answered = true;
        Acp.getInstance(this).onRequestResult(denied);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!answered && isFinishing()) {
            Acp.getInstance(this).onRequestResult(permissions);
        }
    }
}
