// Stand-in for the billing SDK (not served by any registry): plain code that lets the project run.
package mm.purchasesdk.core.d;

import android.content.Context;

/** The device check: 100 when the app's context can be reached. */
public final class a {
  public static int b(Context context) {
    return context != null && context.getPackageName() != null ? 100 : 110;
  }
}
