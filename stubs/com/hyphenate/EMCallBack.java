// Stand-in for the Hyphenate (Easemob) IM SDK (the chat service cannot be reached here): result callback.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
