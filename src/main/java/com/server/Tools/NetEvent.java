package com.server.Tools;

/**
 * Posted on EventBus when the connectivity changes: whether the device is online now.
 */
public class NetEvent {
    private final boolean isNet;

    public NetEvent(boolean isNet) {
        this.isNet = isNet;
    }

    public boolean isNet() {
        return isNet;
    }
}
