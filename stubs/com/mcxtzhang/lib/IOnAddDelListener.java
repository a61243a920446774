// Stand-in for AnimShopButton's callback (com.mcxtzhang:AnimShopButton, not available here):
// told after each "+"/"-" tap whether the count changed or hit a limit.
package com.mcxtzhang.lib;

public interface IOnAddDelListener {

    enum FailType {
        COUNT_MAX, COUNT_MIN
    }

    void onAddSuccess(int count);

    void onAddFailed(int count, FailType failType);

    void onDelSuccess(int count);

    void onDelFaild(int count, FailType failType);
}
