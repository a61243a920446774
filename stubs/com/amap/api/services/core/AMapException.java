// Stand-in for the AMap search SDK (not available here): its exception type and result codes.
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The code every successful search answer carries. */
    public static final int CODE_AMAP_SUCCESS = 1000;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
