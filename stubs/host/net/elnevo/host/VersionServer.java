// Stand-in for the app-update server and the download host (neither can be had here): a loopback HTTP
// server. On the version path it answers the URL-encoded JSON {"url", "message"} when it holds a newer
// version than the one asked for, and empty ones when not; a path ending in .apk gets the file it holds,
// any other path a 404.
// pointVersionChecksHere sets the JVM proxy setting that points the version check at it, until close.
package net.elnevo.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class VersionServer implements AutoCloseable {
  private final HttpServer server;
  private final int version;
  private final String message;
  private final byte[] file;

  /** Holds version, its update message and its file; port 0 takes any free port. */
  public VersionServer(int port, int version, String message, byte[] file) throws IOException {
    this.version = version;
    this.message = message;
    this.file = file;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::answer);
    server.start();
  }

  public String host() {
    return InetAddress.getLoopbackAddress().getHostAddress();
  }

  public int port() {
    return server.getAddress().getPort();
  }

  /** Points HttpURLConnection (the version check) at this server, by the JVM's proxy setting, until close. */
  public void pointVersionChecksHere() {
    System.setProperty("http.proxyHost", host());
    System.setProperty("http.proxyPort", String.valueOf(port()));
  }

  /** Where the file is served. */
  public String fileUrl() {
    return "http://" + host() + ":" + port() + "/monkey-" + version + ".apk";
  }

  private void answer(HttpExchange exchange) throws IOException {
    String[] path = exchange.getRequestURI().getPath().split("/");
    byte[] body = file;
    int status = exchange.getRequestURI().getPath().endsWith(".apk") ? 200 : 404;
    if (path.length > 6 && path[2].equals("version") && path[5].equals("ver")) {
      boolean newer = Integer.parseInt(path[6]) < version;
      String json = "{\"url\":" + JSONObject.quote(newer ? fileUrl() : "") + ",\"message\":"
          + JSONObject.quote(newer ? message : "") + "}";
      body = URLEncoder.encode(json, "utf-8").getBytes(StandardCharsets.UTF_8);
      status = 200;
    }
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  @Override
  public void close() {
    server.stop(0);
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
  }
}
