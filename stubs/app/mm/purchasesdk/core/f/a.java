// Stand-in for the billing SDK (not served by any registry): plain code that lets the project run.
package mm.purchasesdk.core.f;

import android.content.Context;

/** The SDK's session: c() closes it, d() and a(..) open it for the app. */
public final class a {
  private static boolean open;

  public static void c() {
    open = false;
  }

  public static void d() {
    open = true;
  }

  public static void a(Context context, mm.purchasesdk.core.h.d payInfo) {
    if (open) {
      payInfo.session = context.getPackageName();
    }
  }
}
