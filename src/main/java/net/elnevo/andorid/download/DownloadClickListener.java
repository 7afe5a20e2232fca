/*
 * Test click handler that starts a download of a fixed APK URL through AppUpdater.startDownload,
 * which posts the message that shows the progress dialog and spawns the downloader.
 */
package net.elnevo.andorid.download;

import android.view.View;

/* 测试下载单击事件响应器 */
final class DownloadClickListener implements View.OnClickListener {

    final TestMainActivity activity;

    DownloadClickListener(TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final String url = "http://file.m.163.com/app/free/201404/17/com.kuyue.zxqitian5_115140305.apk";
        AppUpdater.startDownload(this.activity, url);
    }
}
