/*
 * A callback that receives the download address from VersionUpdate.checkVersion.
 */
package com.server.Tools;

public interface VersionUpdateImpl {
    void bindService(String url);
}
