/*
 * Background thread that fetches one URL by HTTP GET and streams the body into the file at
 * AppUpdater.apkPath, reporting to the UI only through AppUpdater.handler: message 1 with a
 * percentage in arg1, 2 when the file is complete, 4 on any failure. After each chunk it polls the
 * shared cancelled flag and, once set, stops without sending 2.
 */
package net.elnevo.andorid.download;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/* APP文件下载器，该线程从给定的URL地址下载文件并将其存入应用自己的文件目录 */
final class ApkDownloader extends Thread {

  private final String url;
  
  ApkDownloader(String url) {
    super();
    this.url = url;
  }
  
  
  @Override
  public final void run() {
    InputStream is = null;
    FileOutputStream fos = null;
    HttpResponse response = null;
    HttpClient client = new DefaultHttpClient();
    HttpGet method = new HttpGet(this.url);
    try {

      response = client.execute(method);
      // A response with no entity makes the next calls throw, and the generic catch turns that
      // into message 4.
      HttpEntity entity = response.getEntity();
      long hasRead = 0;
      long total = entity.getContentLength();
      is = entity.getContent();

      if (is != null && response.getStatusLine().getStatusCode() == 200) {
        File file = new File(AppUpdater.apkPath);
        fos = new FileOutputStream(file);
        // 安装程序是另一个应用：文件对其可读，但不可写
        file.setReadable(true, false);
        byte[] buffer = new byte[1024 * 2];
        int r = -1;
        boolean stopped = false;
        while ((r = is.read(buffer)) != -1) {
          fos.write(buffer, 0, r);
          hasRead += r;
          if (total > 0) {

            Message msg = new Message();
            msg.what = 1;
            // Float division keeps the fraction: 1024 of 4096 bytes gives 0.25 * 100 = 25, where
            // long division would give 0 for every value below total.
            msg.arg1 = (int) (hasRead / (float) total * 100);

            AppUpdater.handler.sendMessage(msg);

          }

          // 如果取消下载则停止，不再安装
          if (AppUpdater.cancelled) {
            stopped = true;
            break;
          }
        }
        // A cancelled download sends no message, so the dialog already closed by the cancel button
        // stays closed and nothing is installed.
        if (!stopped) {
          fos.flush();

          AppUpdater.handler.sendEmptyMessage(2);
        }

      } else {
        AppUpdater.handler.sendEmptyMessage(4);
      }
    } catch (ClientProtocolException e) {
      e.printStackTrace();
      AppUpdater.handler.sendEmptyMessage(4);
    } catch (IOException e) {
      e.printStackTrace();
      AppUpdater.handler.sendEmptyMessage(4);
    } catch (Exception e) {
      e.printStackTrace();
      AppUpdater.handler.sendEmptyMessage(4);
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (Exception e) {
        }
      }
      if (fos != null) {
        try {
          fos.close();
        } catch (Exception e) {
        }
      }
      // Consuming the entity releases the connection; errors during this cleanup are ignored.
      if (response != null && response.getEntity() != null) {
        try {
          response.getEntity().consumeContent();
        } catch (Exception ex) {

        }
      }
    }

  }
}
