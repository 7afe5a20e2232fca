/*
 * Drives the updater's UI by switching on msg.what: 0 builds and shows the progress dialog, picks
 * the target file and starts ApkDownloader; 1 moves the bar to arg1 percent; 2 closes the dialog
 * and opens the package installer on the file; 3 shows the update prompt, whose confirm button
 * posts 0; 4 closes the dialog and shows a failure toast. All state lives in AppUpdater's static
 * fields, so context and apkUrl must be set before 0 arrives.
 */
package net.elnevo.andorid.download;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;

/* 消息处理器。完成更新文件的下载过程 */
final class UpdateHandler extends Handler {

  @Override
  public final void handleMessage(final Message msg) {

    if (msg.what == 0) {
      AppUpdater.layout = new LinearLayout(AppUpdater.context);
      AppUpdater.layout.setOrientation(LinearLayout.VERTICAL);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.FILL_PARENT, 60);
      AppUpdater.progressBar = new ProgressBar(
              AppUpdater.context);
      // Clearing this private flag by reflection lets the next call switch the bar out of
      // indeterminate-only mode.
      ReflectionUtil.setField(AppUpdater.progressBar,
              "mOnlyIndeterminate", false);
      AppUpdater.progressBar.setIndeterminate(false);
      AppUpdater.progressBar.setProgressDrawable(AppUpdater.context
              .getResources().getDrawable(
                      android.R.drawable.progress_horizontal));
      AppUpdater.progressBar.setIndeterminateDrawable(AppUpdater.context
              .getResources().getDrawable(
                      android.R.drawable.progress_indeterminate_horizontal));
      AppUpdater.progressBar.setPadding(0, 16, 0, 6);
      // A max of 100 matches the percentage ApkDownloader sends in arg1.
      AppUpdater.progressBar.setMax(100);
      AppUpdater.layout.addView(AppUpdater.progressBar,
              params);

      AlertDialog.Builder builder = new AlertDialog.Builder(AppUpdater.context);

      AlertDialog.Builder completeBuilder = builder.setTitle("下载更新")
              .setView(AppUpdater.layout);

      if (AppUpdater.cancelable) {
        completeBuilder.setNegativeButton("取消",
                new CancelDownloadListener());
      }

      AppUpdater.dialog = completeBuilder.create();
      AppUpdater.dialog.setCanceledOnTouchOutside(false);
      AppUpdater.dialog.setOnKeyListener(new BackKeyListener());
      AppUpdater.dialog.show();

      // The path is stored before the thread starts, because ApkDownloader writes to it and
      // message 2 installs from it; the millisecond timestamp gives each download a fresh file
      // name.
      AppUpdater.apkPath = AppUpdater.context
              .getFilesDir()
              + "/" + System.currentTimeMillis() + ".apk";

      ApkDownloader downloader = new ApkDownloader(
              AppUpdater.apkUrl);
      downloader.start();
    } else if (msg.what == 1) {
      System.out.println("percent = " + msg.arg1);
      // progressBar is set by message 0, which always comes before any 1 from the downloader it
      // starts.
      AppUpdater.progressBar.setProgress(msg.arg1);
    } else if (msg.what == 2) {
      if (AppUpdater.dialog != null) {
        AppUpdater.dialog.dismiss();
      }
      Intent intent = new Intent(Intent.ACTION_VIEW);
      Uri file = Uri.fromFile(new File(
              AppUpdater.apkPath));
      intent.setDataAndType(file,
              "application/vnd.android.package-archive");
      AppUpdater.context.startActivity(intent);
    } else if (msg.what == 3) {
      AlertDialog.Builder updateBuilder = new AlertDialog.Builder(
              AppUpdater.context);
      updateBuilder.setMessage(AppUpdater.updateMessage);
      updateBuilder.setTitle("更新提示");
      updateBuilder.setPositiveButton("确认", new RetryDownloadListener());
      updateBuilder.setNegativeButton("取消", new DismissListener());
      updateBuilder.create().show();
    } else if (msg.what == 4) {
      if (AppUpdater.dialog != null) {
        AppUpdater.dialog.dismiss();
      }
      Toast.makeText(AppUpdater.context, "下载失败", Toast.LENGTH_SHORT).show();
    }
  }
}
