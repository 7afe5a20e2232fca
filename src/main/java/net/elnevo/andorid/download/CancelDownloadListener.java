/*
 * Closes the download dialog and sets the shared cancelled flag, which the downloader thread
 * checks after each chunk.
 */
package net.elnevo.andorid.download;

import android.content.DialogInterface;

/* 取消下载按钮的监听器，用于监听点击事件，并且取消对应的任务 */
final class CancelDownloadListener implements DialogInterface.OnClickListener {

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    AppUpdater.cancelled = true;
  }
  
}
