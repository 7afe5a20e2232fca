package net.elnevo.andorid.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestMainActivityTest {

  @Test
  public void layoutInflatesAndBothButtonsAreWired() throws Exception {
    TestMainActivity activity = Robolectric.buildActivity(TestMainActivity.class).setup().get();
    Button download = activity.findViewById(ButtonIds.downloadButton);
    Button activate = activity.findViewById(ButtonIds.activateButton);
    assertTrue(shadowOf(download).getOnClickListener() instanceof DownloadClickListener);

    activate.performClick();
    for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals("充值失败：未付款", ShadowToast.getTextOfLatestToast());
  }
}
