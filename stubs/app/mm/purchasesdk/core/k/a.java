// Stand-in for the billing SDK (not served by any registry): plain code that lets the project run.
package mm.purchasesdk.core.k;

import android.content.Context;

/** The product request: 100 when the app and the product are known. */
public final class a {
  public int a(Context context, String appId, String product, mm.purchasesdk.core.h.d payInfo) {
    return appId != null && product != null ? 100 : 401;
  }
}
