// Stand-in for ZLoadingDialog's animation type (com.zyao89:zloading, not available here). Only the
// type the app selects is listed; the in-tree MyZLoadingDialog stores it.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    STAR_LOADING
}
