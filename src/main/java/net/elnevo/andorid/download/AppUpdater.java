package net.elnevo.andorid.download;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Downloads app updates and shows an AlertDialog with a progress bar
 * while the target file is being downloaded.
 *
 */
public final class AppUpdater {

  /* package */ static Context context = null;
  /* package */ static String apkUrl = null;
  /* package */ static String apkPath = null;
  /* package */ static volatile boolean cancelled = false;
  /* package */ static boolean cancelable;
  /* package */ static String updateMessage = null;
  /* package */ static LinearLayout layout = null;
  /* package */ static ProgressBar progressBar = null;
  /* package */ static AlertDialog dialog = null;

  /**
   * 开始下载给定URL的输出结果，同时显示一个下载的进度对话框。
   *
   * @param context
   *            当前的activity
   * @param url
   *            需要下载的文件
   */
  public static void startDownload(Context context, String url) {
    AppUpdater.context = context;
    AppUpdater.cancelable = false;
    AppUpdater.cancelled = false;
    AppUpdater.handler.sendEmptyMessage(0);
    AppUpdater.apkUrl = url;
  }

  /**
   * 鉴别是否需要升级，这个函数会向服务器请求URL，服务器会回应是否需要升级，
   * 如果需要升级则会解析得到应用的URL地址和提示信息，并显示更新提示。
   */
  public static void checkVersion(Context context, String appid, String version,
      String channel) {

    AppUpdater.context = context;
    String url = String.format("http://v.versions.example/android/version/app/%s/ver/%s/channel/%s", appid, version, channel);
    Log.e("Download", "url = " + url);
    VersionFetcher fetcher = new VersionFetcher(url);
    fetcher.start();
  }

  /* 消息处理器 */
  /* package */static Handler handler = new UpdateHandler();

}
