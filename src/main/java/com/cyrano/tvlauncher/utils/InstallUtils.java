/*
 * Helpers that read an APK archive's package info to name the archive in messages, plus a toast
 * whose custom view is text with an icon on its left.
 */
package com.cyrano.tvlauncher.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class InstallUtils {

  /**
   * Returns the package name declared in the archive at path, not an install location; null when
   * the file can't be parsed as a package.
   */
  public static String getInstalledPath(Context context, String path) {
    PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
    return info == null ? null : info.packageName;
  }

  public static String getInstallStartName(Context context, String path) {
    PackageManager pm = context.getPackageManager();
    PackageInfo info = pm.getPackageArchiveInfo(path, 0);
    if (info == null) {
      // An unparsable file, such as the a.txt in the test, falls back to its plain file name.
      return new File(path).getName();
    }
    // Pointing the source dir at the archive lets loadLabel read the label from the uninstalled
    // file's resources.
    info.applicationInfo.publicSourceDir = path;
    return info.applicationInfo.loadLabel(pm).toString();
  }

  public static String getInstallResultName(Context context, String path) {
    return getInstallStartName(context, path);
  }

  public static void showToast(Context context, String text, int iconRes) {
    TextView view = new TextView(context);
    view.setText(text);
    view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    Toast toast = new Toast(context);
    toast.setView(view);
    toast.show();
  }
}
