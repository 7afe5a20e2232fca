/*
 * Runs TestMainActivity under Robolectric as a demo rather than a checked test, since it asserts
 * nothing. It clicks the download button while a VersionServer listens, then prints the dialog
 * title and whether an installer intent was started. Once the server is closed, it clicks the
 * activate button and prints the latest toast.
 */
package net.elnevo.andorid.download;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import net.elnevo.host.VersionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Opens the helpers' test app and clicks both buttons: `mvn test -Dtest=TestMainActivityStart`. */
@RunWith(RobolectricTestRunner.class)
public class TestMainActivityStart {
  /**
   * Sleeps in 10 ms steps and drains the main looper after each one, so that work posted from
   * background threads gets run. For example, 1000 gives 100 rounds, and anything under 10 gives
   * none.
   */
  private static void idle(int milliseconds) throws InterruptedException {
    for (int i = 0; i < milliseconds / 10; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void start() throws Exception {
    TestMainActivity activity = Robolectric.buildActivity(TestMainActivity.class).setup().get();
    // The server closes at the end of this block, so the activate click below runs without it.
    try (VersionServer server = new VersionServer(80, 2, "", "the update".getBytes("utf-8"))) {
      activity.findViewById(ButtonIds.downloadButton).performClick();
      idle(100);
      System.out.println("download button: dialog \"" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()
          + "\" opened");
      idle(1000);
      Intent installer = shadowOf(activity).getNextStartedActivity();
      System.out.println("download button: installer " + (installer == null ? "not opened" : "opened for " + installer.getData()));
    }
    activity.findViewById(ButtonIds.activateButton).performClick();
    idle(1000);
    System.out.println("activate button: toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
  }
}
