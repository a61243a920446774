// Stand-in for the Youzan shop SDK (not available here): base of the page events a YouzanBrowser
// subscriber handles.
package com.youzan.androidsdk.event;

public abstract class Event {
}
