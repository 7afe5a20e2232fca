// Stand-in for the billing SDK (not served by any registry): plain code that lets the project run.
package mm.purchasesdk.core.l;

import android.util.Log;

/** The SDK's log. */
public final class e {
  public static void a(String tag, String message) {
    Log.d(tag, message);
  }

  public static void c(String tag, String message) {
    Log.e(tag, message);
  }
}
