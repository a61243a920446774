/*
 * Passes one fixed APK download address to the given implementation's bindService.
 */
package com.server.Tools;

public class VersionUpdate {

    public static void checkVersion(VersionUpdateImpl versionUpdate){
        String url = "https://www.apphost.example/Apk/client.apk";
        versionUpdate.bindService(url);
    }
}
