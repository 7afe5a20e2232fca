// Stand-in for the billing SDK (not served by any registry): plain code that lets the project run.
package mm.purchasesdk.core.b;

import android.content.Context;

import mm.purchasesdk.core.e_2;

/** The auth check: null (status 254) before init, else whether a paid order is held. */
public final class b {
  public static Boolean a(Context context, mm.purchasesdk.core.h.a authManager, mm.purchasesdk.core.h.d payInfo) {
    if (payInfo.session == null) {
      e_2.setStatusCode(254);
      return null;
    }
    return payInfo.orderId() != null;
  }
}
