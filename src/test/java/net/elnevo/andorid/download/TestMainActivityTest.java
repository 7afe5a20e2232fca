/*
 * Clicks TestMainActivity's two buttons in turn. The download button must fetch the update from a
 * VersionServer and open the installer, which AppUpdaterTest.assertInstalled checks. The activate
 * button must end with the unpaid toast, because no order was approved.
 */
package net.elnevo.andorid.download;

import static org.junit.Assert.assertEquals;

import net.elnevo.Await;
import net.elnevo.host.VersionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestMainActivityTest {

  @Test
  public void itsButtonsDownloadTheUpdateAndOrder() throws Exception {
    TestMainActivity activity = Robolectric.buildActivity(TestMainActivity.class).setup().get();
    byte[] apk = "the update".getBytes("utf-8");
    // the download button's fixed host resolves to this machine (stubs/host/hosts), port 80
    try (VersionServer server = new VersionServer(80, 1, "", apk)) {
      activity.findViewById(ButtonIds.downloadButton).performClick();
      AppUpdaterTest.assertInstalled(activity, apk);
    }
    // The server is closed by now, and the order's answer arrives later on the main thread, so the
    // toast is awaited.
    activity.findViewById(ButtonIds.activateButton).performClick();
    Await.until(() -> ShadowToast.getLatestToast() != null);
    assertEquals("充值失败：未付款", ShadowToast.getTextOfLatestToast());
  }
}
