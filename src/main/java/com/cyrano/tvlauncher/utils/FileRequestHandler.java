/*
 * Serves app assets over HTTP. The request path, without its query and leading slash, names the
 * asset; the root maps to index.html, and an asset that can't be opened gives 404.
 */
package com.cyrano.tvlauncher.utils;

import android.content.Context;

import java.io.IOException;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

public class FileRequestHandler implements HttpRequestHandler {
  private Context context;

  public FileRequestHandler(Context context) {
    this.context = context;
  }

  @Override
  public void handle(HttpRequest request, HttpResponse response, HttpContext httpContext) {
    // Example: "/app.js?v=2" splits to "/app.js", then substring(1) gives "app.js"; "/" gives the
    // empty string.
    String name = request.getRequestLine().getUri().split("\\?")[0].substring(1);
    if (name.isEmpty()) {
      name = "index.html";
    }
    try {
      response.setEntity(new InputStreamEntity(context.getAssets().open(name)));
    } catch (IOException e) {
      response.setStatusCode(404);
    }
  }
}
