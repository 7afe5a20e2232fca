/*
 * Click listener that only closes its dialog; the update prompt uses it for its cancel button.
 */
package net.elnevo.andorid.download;

import android.content.DialogInterface;

/* 关闭对话框的监听器，监听给定事件，并且取消对话框的显示 */
final class DismissListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
