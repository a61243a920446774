// Stand-in for the Youzan shop SDK (not available here): the shop page is ready.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsStateEvent extends Event {
    public abstract void call(Context context);
}
