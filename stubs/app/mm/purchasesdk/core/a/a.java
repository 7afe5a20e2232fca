// Stand-in for the billing SDK (not served by any registry): plain code that lets the project run.
package mm.purchasesdk.core.a;

import android.content.Context;

/** The purchase without an order screen: unpaid. */
public final class a {
  public static int a(Context context, mm.purchasesdk.core.h.a authManager, mm.purchasesdk.core.h.d payInfo) {
    return 401;
  }
}
