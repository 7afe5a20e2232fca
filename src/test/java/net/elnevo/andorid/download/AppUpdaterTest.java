/*
 * Tests AppUpdater's version check and APK download against a local VersionServer that is started
 * before each test and closed after it. updateDialog asks for a check and waits for the prompt.
 * The tests then confirm that prompt, call startDownload directly, or feed VersionFetcher replies
 * that must show nothing. assertInstalled checks the installer intent, the saved bytes and the
 * progress dialog, reading the progress bar, dialog and apk URL that AppUpdater keeps in static
 * fields.
 */
package net.elnevo.andorid.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import net.elnevo.Await;
import net.elnevo.host.VersionServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
  /**
   * Ten thousand zero bytes are served as the update file, and assertInstalled compares the saved
   * file against them byte for byte.
   */
  static final byte[] APK = new byte[10000];
  final Activity activity = Robolectric.buildActivity(TestMainActivity.class).setup().get();
  VersionServer server;

  @Before
  public void startServer() throws Exception {
    // Passing 0 as the port lets the server take any free one, and the message given here is what
    // updateDialog expects the prompt to show.
    server = new VersionServer(0, 5, "有新版本", APK);
    server.pointVersionChecksHere();
  }

  @After
  public void stopServer() {
    server.close();
  }

  /** Waits for the installer intent and checks the file it opens. */
  static void assertInstalled(Activity activity, byte[] served) throws Exception {
    // Polls while running the main looper until the background download starts an activity; peek
    // leaves that intent in place for the get below.
    Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
    Intent installer = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, installer.getAction());
    assertEquals("application/vnd.android.package-archive", installer.getType());
    assertTrue(installer.getData().getPath().startsWith(activity.getFilesDir().getPath()));
    assertArrayEquals(served, Files.readAllBytes(new File(installer.getData().getPath()).toPath()));
    // A completed download must leave the progress at 100 and the progress dialog closed.
    assertEquals(100, AppUpdater.progressBar.getProgress());
    assertFalse(AppUpdater.dialog.isShowing());
  }

  AlertDialog updateDialog() throws Exception {
    // Reports version "4" installed, which must count as older than the server's answer for the
    // prompt to appear.
    AppUpdater.checkVersion(activity, "monkey", "4", "1000");
    Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // Resetting the shadow's record makes the next updateDialog call wait for a fresh dialog
    // instead of returning this one at once.
    ShadowAlertDialog.reset();
    assertEquals("更新提示", shadowOf(dialog).getTitle());
    assertEquals("有新版本", shadowOf(dialog).getMessage());
    return dialog;
  }

  @Test
  public void anOlderVersionGetsTheUpdateDialogWhoseConfirmDownloads() throws Exception {
    AlertDialog dialog = updateDialog();
    // The negative button only dismisses the prompt, so a second prompt is opened to confirm.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Confirming stores the server's file URL in the static apkUrl before the download starts.
    assertEquals(server.fileUrl(), AppUpdater.apkUrl);
    assertInstalled(activity, APK);
  }

  @Test
  public void startDownloadShowsProgressSavesTheFileAndOpensTheInstaller() throws Exception {
    AppUpdater.startDownload(activity, server.fileUrl());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("下载更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    assertInstalled(activity, APK);
  }

  @Test
  public void noUpdateOrABadReplyShowsNothingAndAFailedDownloadClosesItsDialog() throws Exception {
    // current asks about version 5, and notJson fetches the APK bytes, which are not JSON; neither
    // reply may open a dialog.
    VersionFetcher current = new VersionFetcher("http://v.versions.example/android/version/app/monkey/ver/5/channel/1");
    VersionFetcher notJson = new VersionFetcher(server.fileUrl());
    current.start();
    notJson.start();
    // Joining both threads before idling ensures that anything they posted is already on the main
    // looper when it is drained.
    current.join();
    notJson.join();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    // The close() at the end of the first pass is what makes the second URL fail.
    for (String failing : new String[] {server.fileUrl() + ".missing", server.fileUrl()}) { // 404, refused
      // The toasts are cleared on each pass, so the wait below sees only this attempt's toast.
      ShadowToast.reset();
      AppUpdater.startDownload(activity, failing);
      Await.until(() -> ShadowToast.getLatestToast() != null);
      assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
      assertFalse(AppUpdater.dialog.isShowing());
      assertNull(shadowOf(activity).peekNextStartedActivity());
      server.close();
    }
  }
}
