/*
 * Saves an uploaded body into the cache directory under the name query parameter. It then sends
 * the file path to a Handler as message 1001 and blocks the server thread until another thread
 * clears waitingForResult. Finally it replies with the string last set through sendResult.
 */
package com.cyrano.tvlauncher.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

public class UploadHandler implements HttpRequestHandler {
  /**
   * This flag is static, so every instance shares it. It is set here before the message is posted
   * and polled every 100 ms. Whoever handles the message must call sendResult before setting it
   * false, or the reply carries the previous result.
   */
  public static volatile boolean waitingForResult;
  private Handler handler;
  private Context context;
  private String result;

  public UploadHandler(Handler handler, Context context) {
    this.handler = handler;
    this.context = context;
  }

  public void sendResult(String result) {
    this.result = result;
  }

  @Override
  public void handle(HttpRequest request, HttpResponse response, HttpContext httpContext)
      throws IOException {
    String name = Uri.parse(request.getRequestLine().getUri()).getQueryParameter("name");
    File file = new File(context.getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      ((HttpEntityEnclosingRequest) request).getEntity().writeTo(out);
    }
    waitingForResult = true;
    // The body is fully written and closed before the handler gets the path, so the receiver sees
    // the complete file.
    handler.obtainMessage(1001, file.getPath()).sendToTarget();
    while (waitingForResult) {
      SystemClock.sleep(100);
    }
    response.setEntity(new StringEntity(result, "UTF-8"));
  }
}
