// Stand-in for the maning "updatelibrary" APK updater (not available here): the FileProvider that
// shares a downloaded APK with the system installer (authority "<package>.updateFileProvider";
// paths in res/xml/update_file_paths.xml).
package com.maning.updatelibrary;

import android.support.v4.content.FileProvider;

public class InstallFileProvider extends FileProvider {
}
