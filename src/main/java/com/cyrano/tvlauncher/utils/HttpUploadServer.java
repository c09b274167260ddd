/*
 * Runs an embedded HTTP server that sends "/upload.action" requests to an UploadHandler and every
 * other path to a FileRequestHandler, then installs uploaded APKs. The handler given to
 * UploadHandler gets message 1001 with a file path; it starts a background install and shows a
 * toast. The install thread reports back through postResult as message 1002. That message shows
 * the outcome, returns {"installation": true|false} through UploadHandler.sendResult and clears
 * UploadHandler.waitingForResult. start must run first, because it creates uploadHandler.
 */
package com.cyrano.tvlauncher.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.ikumiao.ce.R;

import net.sunniwell.android.httpserver.HttpServer;

import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUploadServer {
  private Context context;
  public String installedPath = null;
  private HttpServer server;
  private UploadHandler uploadHandler;
  /**
   * A Handler built with no Looper binds to the thread that constructs this object, so messages
   * and toasts run on that thread, which must have a looper.
   */
  private Handler handler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {

        // obj holds the uploaded file path; the install runs on a worker thread while the start
        // toast shows at once.
        case 1001: {
          final String path = (String) msg.obj;
          installAsync(path);
          installedPath = InstallUtils.getInstalledPath(context, path);
          String name = InstallUtils.getInstallStartName(context, path);
          showStatus(msg.what, name, true);

        }
        break;

        // arg1 is 1 when ApkInstaller.install returned true, otherwise 0.
        case 1002: {
          boolean state = msg.arg1 == 1;
          final String path = (String) msg.obj;
          String name = InstallUtils.getInstallResultName(context, path);
          showStatus(msg.what, name, state);

          JSONObject json = new JSONObject();
          try {
            json.put("installation", state);
          } catch (JSONException e) {
            e.printStackTrace();
          }

          try {
            uploadHandler.sendResult(json.toString());
          } catch (Exception e) {
            e.printStackTrace();
          }
          // Reached even when building or sending the JSON throws, since both exceptions are
          // caught above.
          UploadHandler.waitingForResult = false;

        }
        break;
      }
    }
  };

  private void showStatus(int what, String name, boolean state) {
    switch (what) {
      case 1001:
        InstallUtils.showToast(context, name + "开始安装!", R.drawable.toast_smile);
        break;
      case 1002:
        if (!state) {
          InstallUtils.showToast(context, name + "安装失败!", R.drawable.toast_err);
        } else {
          InstallUtils.showToast(context, name + "安装成功!", R.drawable.toast_smile);
        }
        break;
    }

  }

  public HttpUploadServer(Context context) {
    this.context = context;
  }

  /**
   * The worker thread keeps the blocking install off the handler's thread, and its boolean becomes
   * 1 or 0 for postResult.
   */
  private void installAsync(final String path) {
    new Thread() {
      @Override
      public void run() {
        super.run();
        postResult(new ApkInstaller(context).install(path) ? 1 : 0, path);
      }
    }.start();
  }

  public void stop() {
    if (server != null) {
      server.stop();
    }
  }

  /**
   * Any exception while creating, registering or starting the server is printed and swallowed, so
   * the caller gets no failure signal.
   */
  public void start(int port) {
    try {
      server = new HttpServer(port);
      HttpRequestHandlerRegistry registry = server
          .getHttpRequestHandlerRegistry();
      uploadHandler = new UploadHandler(handler, context);
      registry.register("/upload.action", uploadHandler);

      // The registry prefers an exact pattern over a wildcard, so "*" serves only paths other than
      // "/upload.action".
      registry.register("*", new FileRequestHandler(context));
      server.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void postResult(int state, String path) {
    Message message = handler.obtainMessage();
    message.arg1 = state;
    message.obj = path;
    message.what = 1002;
    // The message is delayed by 1000 ms and is handled on the handler's thread, not on the worker
    // thread that calls this.
    handler.sendMessageDelayed(message, 1000L);
  }
}
