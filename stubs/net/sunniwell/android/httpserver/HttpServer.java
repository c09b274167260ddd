// Stand-in for the set-top box's HTTP server, on httpcore.
package net.sunniwell.android.httpserver;

import org.apache.http.config.SocketConfig;
import org.apache.http.impl.bootstrap.ServerBootstrap;
import org.apache.http.protocol.HttpRequestHandlerRegistry;

public class HttpServer {
  private final HttpRequestHandlerRegistry registry = new HttpRequestHandlerRegistry();
  private final org.apache.http.impl.bootstrap.HttpServer server;

  public HttpServer(int port) {
    server = ServerBootstrap.bootstrap().setListenerPort(port)
        .setSocketConfig(SocketConfig.custom().setSoReuseAddress(true).build())
        .setHandlerMapper(request -> registry.lookup(request.getRequestLine().getUri().split("\\?")[0]))
        .create();
  }

  public HttpRequestHandlerRegistry getHttpRequestHandlerRegistry() {
    return registry;
  }

  public void start() throws Exception {
    server.start();
  }

  public void stop() {
    server.stop();
  }
}
