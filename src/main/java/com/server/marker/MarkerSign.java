/*
 * Wraps one int fixed at construction and returns it through getMarkerId.
 */
package com.server.marker;

/**
 * 地图标记上挂的标识：记下标记对应的列表位置
 */
public class MarkerSign {

    private int markerId;

    public MarkerSign(int markerId) {
        this.markerId = markerId;
    }

    public int getMarkerId() {
        return markerId;
    }
}
