// Stand-in for the Tencent X5 (TBS) browser SDK (not available here): a load error of a page.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
