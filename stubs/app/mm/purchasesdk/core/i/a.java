// Stand-in for the billing SDK (not served by any registry): plain code that lets the project run.
package mm.purchasesdk.core.i;

import android.content.Context;

/** The query: 0 when the pay info holds a paid order. */
public final class a {
  public static int b(Context context, mm.purchasesdk.core.h.d payInfo) {
    return payInfo.orderId() != null ? 0 : 1;
  }
}
