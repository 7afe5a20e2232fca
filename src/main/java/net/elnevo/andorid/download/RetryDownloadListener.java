/*
 * Confirm handler of the update prompt: closes it and posts message 0, which downloads from the
 * AppUpdater.apkUrl stored by the version check.
 */
package net.elnevo.andorid.download;

import android.content.DialogInterface;

/* 更新提示对话框确认按钮的监听器，通过主线程消息处理启动下载任务 */
final class RetryDownloadListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    AppUpdater.handler.sendEmptyMessage(0);
  }
}
