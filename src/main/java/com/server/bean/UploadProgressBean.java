/*
 * Carries two long byte counts for an upload, the amount written so far and the total. No
 * percentage is computed here, so a caller dividing them (512 of 2048 gives 25%) must handle a
 * total of zero.
 */
package com.server.bean;

import java.io.Serializable;

/**
 * (上传进度)
 */
public class UploadProgressBean implements Serializable {
    private long bytesWriting;
    private long totalBytes;
    
    public long getBytesWriting() {
        return bytesWriting;
    }
    
    public void setBytesWriting(long bytesWriting) {
        this.bytesWriting = bytesWriting;
    }
    
    public long getTotalBytes() {
        return totalBytes;
    }
    
    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
