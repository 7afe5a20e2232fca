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

/* APP文件下载器，该线程从给定的URL地址下载文件并将其存入SDCARD空间 */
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
      HttpEntity entity = response.getEntity();
      long hasRead = 0;
      long total = entity.getContentLength();
      is = entity.getContent();

      if (is != null) {
        File file = new File(AppUpdater.apkPath);
        fos = new FileOutputStream(file);
        byte[] buffer = new byte[1024 * 2];
        int r = -1;
        boolean stopped = false;
        while ((r = is.read(buffer)) != -1) {
          fos.write(buffer, 0, r);
          hasRead += r;
          if (total > 0) {

            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = (int) (hasRead / (float) total * 100);

            AppUpdater.handler.sendMessage(msg);

          }

          // 如果取消下载则停止，不再安装
          if (AppUpdater.cancelled) {
            stopped = true;
            break;
          }
        }
        if (!stopped) {
          fos.flush();

          AppUpdater.handler.sendEmptyMessage(2);
        }

      }
    } catch (ClientProtocolException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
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
      if (response != null && response.getEntity() != null) {
        try {
          response.getEntity().consumeContent();
        } catch (Exception ex) {

        }
      }
    }

  }
}
