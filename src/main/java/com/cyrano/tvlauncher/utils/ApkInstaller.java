/*
 * Installs an APK by running `pm install -r`; returns true only on exit code zero, and false on
 * any exception.
 */
package com.cyrano.tvlauncher.utils;

import android.content.Context;

public class ApkInstaller {
  public ApkInstaller(Context context) {
  }

  public boolean install(String path) {
    try {
      return Runtime.getRuntime().exec(new String[] {"pm", "install", "-r", path}).waitFor() == 0;
    } catch (Exception e) {
      return false;
    }
  }
}
