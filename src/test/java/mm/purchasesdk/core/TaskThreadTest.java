/*
 * Tests TaskThread's initialize and order paths by calling them directly. The thread gets the
 * Robolectric application, a d pay info and a main-looper handler that copies every result message
 * into results. result() then drains the looper and requires exactly one message that carries the
 * same b_2 callback that was passed in. The last test changes static fields of l.d and puts them
 * back in finally.
 */
package mm.purchasesdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import mm.purchasesdk.core.h.d;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TaskThread's branches, each reported to the callback handler. */
@RunWith(RobolectricTestRunner.class)
public class TaskThreadTest {
  final List<Message> results = new ArrayList<>();
  final TaskThread thread = new TaskThread("test");
  final b_2 callback = new b_2(null);

  @Before
  public void setUp() {
    thread.setContext(RuntimeEnvironment.getApplication());
    thread.setPayInfo(new d("APP", "KEY"));
    thread.setCallbackHandler(new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        // Message.obtain(msg) copies the message, because the looper recycles the original once
        // handleMessage returns.
        results.add(Message.obtain(msg));
      }
    });
  }

  /**
   * Fails unless exactly one result has arrived, so a second message from the same call fails the
   * size check.
   */
  Message result() {
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, results.size());
    assertEquals(callback, results.get(0).obj);
    return results.get(0);
  }

  @Test
  public void aPaidOrderIsReportedAs102WithItsOrder() {
    mm.purchasesdk.core.c.a.approveNextOrder();
    Bundle order = new Bundle();
    order.putString("Paycode", "P1");
    thread.order(callback, order);
    Message message = result();
    assertEquals(2, message.what);
    assertEquals(102, message.arg1);
    assertEquals("P1", message.getData().getString("OrderType"));
    // The order id reported in the data must match the one that the pay info now holds.
    assertEquals(message.getData().getString("OrderId"), thread.getPayInfo().orderId());
    assertEquals(102, e_2.getStatusCode());
  }

  @Test
  public void anUnpaidOrderIsReportedWithItsCodeAndNoData() {
    thread.order(callback, new Bundle());
    Message message = result();
    assertEquals(2, message.what);
    assertEquals(401, message.arg1);
    // peekData is null because no bundle was attached; getData would have created an empty one
    // instead.
    assertNull(message.peekData());
    assertNull(thread.getPayInfo().orderId());
  }

  @Test
  public void initializeReportsInitWithThePayInfo() {
    thread.initialize(callback);
    Message message = result();
    assertEquals(0, message.what);
    assertEquals(100, message.arg1);
    assertEquals("APP", message.getData().getString("AppID"));
  }

  @Test
  public void initializeInPurchaseModeWithAFailedDeviceCheckRunsThePurchase() {
    mm.purchasesdk.core.l.d.aD = 2;
    // Clearing the context is how this test fails the device check, which l.d.d() then reports as
    // false.
    thread.setContext(null);
    try {
      thread.initialize(callback);
      assertFalse(mm.purchasesdk.core.l.d.d());
      assertEquals(7, result().what);
    } finally {
      // Sets aD back to 1 and calls f(true), so that later tests in the same JVM don't inherit
      // this test's static values.
      mm.purchasesdk.core.l.d.aD = 1;
      mm.purchasesdk.core.l.d.f(true);
    }
  }
}
