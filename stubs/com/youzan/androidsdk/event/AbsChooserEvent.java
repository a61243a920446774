// Stand-in for the Youzan shop SDK (not available here): the shop page wants a file chosen; the
// subscriber starts the chooser intent and hands the result to YouzanBrowser.receiveFile.
package com.youzan.androidsdk.event;

import android.content.Context;
import android.content.Intent;

public abstract class AbsChooserEvent extends Event {
    public abstract void call(Context context, Intent intent, int requestCode);
}
