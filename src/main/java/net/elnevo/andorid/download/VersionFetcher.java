/*
 * Thread that fetches the version-check URL and, when the reply names both a download URL and a
 * message, stores them in AppUpdater and posts message 3 to show the update prompt. Any other
 * outcome, such as a non-200 status, malformed JSON or an empty field, shows the user nothing.
 */
package net.elnevo.andorid.download;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

/* 升级检查器，使用专门的URL来检查应用是否需要升级 */
final class VersionFetcher extends Thread {
  
  private final String url;
  
  VersionFetcher(String url) {
    super();
    this.url = url;
  }

  @Override
  public final void run() {
    HttpURLConnection conn = null;
    try {
      conn = (HttpURLConnection) new URL(url).openConnection();
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      InputStream is = null;
      if (conn.getResponseCode() == 200) {
        is = conn.getInputStream();
        byte[] bytes = new byte[1024];
        int size;
        while ((size = is.read(bytes)) != -1) {
          baos.write(bytes, 0, size);
        }

        // The body is decoded as UTF-8 and then URL-decoded as a whole, so a percent-encoded reply
        // is accepted and any '+' becomes a space.
        final String content = URLDecoder.decode(new String(
            baos.toByteArray(), "utf-8"), "utf-8");
        Log.e("Download", content);

        try {
          final JSONObject jobj = new JSONObject(content);
          // getString throws when a key is missing, which lands in the catch below with no prompt
          // shown.
          final String urlString = jobj.getString("url");
          final String messageString = jobj.getString("message");
          if (!TextUtils.isEmpty(urlString)
              && !TextUtils.isEmpty(messageString)) {
            AppUpdater.updateMessage = messageString;
            AppUpdater.apkUrl = urlString;
            AppUpdater.handler.sendEmptyMessage(3);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      baos.close();
      if (is != null) {
        is.close();
      }
    } catch (ClientProtocolException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }

  }

}
