/*
 * Drives PurchaseManager's static entry points on a plain Robolectric activity, using Await to
 * wait for the billing answers it posts back to the main thread.
 */
package net.elnevo.andorid.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import mm.purchasesdk.core.c.a;
import net.elnevo.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {
  final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test
  public void initSdkStartsTheSdkAndItsInitFinishes() throws Exception {
    // Clearing the static purchase field keeps this test independent of any earlier initSdk call.
    PurchaseManager.purchase = null;
    PurchaseManager.initSdk(activity, "APP", "KEY");
    // The init result is visible only through the IAPListener log line that carries status 100.
    Await.until(() -> ShadowLog.getLogsForTag("IAPListener").stream()
        .anyMatch(log -> log.msg.equals("Init finish, status code = 100")));
  }

  @Test
  public void aPaidOrderSetsPurchasedAndToastsSuccess() throws Exception {
    PurchaseManager.initSdk(activity, "APP", "KEY");
    // Without approveNextOrder the order comes back unpaid, and the success toast never appears.
    a.approveNextOrder();
    PurchaseManager.orderByType(activity, "10000ABC");
    Await.until(() -> ShadowToast.getLatestToast() != null);
    assertEquals("充值成功！", ShadowToast.getTextOfLatestToast());
    assertTrue(PurchaseManager.purchased);
  }
}
