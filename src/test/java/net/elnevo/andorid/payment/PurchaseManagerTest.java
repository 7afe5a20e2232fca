package net.elnevo.andorid.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import mm.purchasesdk.core.c.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {
  final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      Thread.sleep(5);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }

  @Test
  public void initSdkStartsTheSdkAndItsInitFinishes() throws Exception {
    PurchaseManager.purchase = null;
    PurchaseManager.initSdk(activity, "APP", "KEY");
    await(() -> ShadowLog.getLogsForTag("IAPListener").stream()
        .anyMatch(log -> log.msg.equals("Init finish, status code = 100")));
  }

  @Test
  public void aPaidOrderSetsPurchasedAndToastsSuccess() throws Exception {
    PurchaseManager.initSdk(activity, "APP", "KEY");
    a.approveNextOrder();
    PurchaseManager.orderByType(activity, "10000ABC");
    await(() -> ShadowToast.getLatestToast() != null);
    assertEquals("充值成功！", ShadowToast.getTextOfLatestToast());
    assertTrue(PurchaseManager.purchased);
  }
}
