/*
 * Progress dialog that always uses the cloudDialog style from the app resources.
 */
package com.server.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.landalor.ss.R;

public class LoadingDiglog extends ProgressDialog {

  public LoadingDiglog(Context context, String msg) {
    super(context, R.style.cloudDialog);
  }
}
