// Stand-in for the billing SDK (not served by any registry): plain code that lets the project run.
package mm.purchasesdk.core;

import mm.purchasesdk.OnPurchaseListener;

/** The callback carried in each task message: whom to tell the result. */
public final class b_2 {
  public final OnPurchaseListener listener;
  public mm.purchasesdk.core.h.a authManager;

  public b_2(OnPurchaseListener listener) {
    this.listener = listener;
  }

  void a(mm.purchasesdk.core.h.a authManager) {
    this.authManager = authManager;
  }
}
