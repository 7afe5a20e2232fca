// Stand-in for the billing SDK (not served by any registry): plain code that lets the project run.
package mm.purchasesdk.core.c;

import android.content.Context;
import android.os.Bundle;

/** The order call. Unpaid (401) always, unless a test's own call has approved the next order. */
public final class a {
  private static boolean approveNext;

  /** For tests only: the next order is paid. */
  public static void approveNextOrder() {
    approveNext = true;
  }

  public static int a(Context context, Bundle order, mm.purchasesdk.core.h.d payInfo) {
    if (!approveNext) {
      return 401;
    }
    approveNext = false;
    order.putString("OrderId", payInfo.H() + "-" + System.currentTimeMillis());
    order.putString("LeftDay", "0");
    order.putString("OrderType", order.getString("Paycode"));
    return 104;
  }
}
