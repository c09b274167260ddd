/*
 * Starts an HttpUploadServer on port 8899 when the application is created and stops it on
 * termination; the test connects to this port.
 */
package com.cyrano.tvlauncher;

import android.app.Application;

import com.cyrano.tvlauncher.utils.HttpUploadServer;

public class LauncherApplication extends Application {
  public static final int PORT = 8899;
  private HttpUploadServer server;

  @Override
  public void onCreate() {
    super.onCreate();
    server = new HttpUploadServer(this);
    server.start(PORT);
  }

  @Override
  public void onTerminate() {
    server.stop();
    super.onTerminate();
  }
}
