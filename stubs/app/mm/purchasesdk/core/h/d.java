// Stand-in for the billing SDK (not served by any registry): plain code that lets the project run.
package mm.purchasesdk.core.h;

import android.os.Bundle;

/** The pay info: the app's ids, the session and the last paid order. */
public final class d {
  private final String appId;
  private final String appKey;
  public String session;
  private String orderId;
  private String leftDay;
  private String orderType;

  public d(String appId, String appKey) {
    this.appId = appId;
    this.appKey = appKey;
  }

  public String H() {
    return appId;
  }

  public String E() {
    return appKey;
  }

  /** The product last paid for. */
  public String J() {
    return orderType;
  }

  /** The user the session belongs to. */
  public String b() {
    return session;
  }

  public String orderId() {
    return orderId;
  }

  public void z(String orderId) {
    this.orderId = orderId;
  }

  public void A(String leftDay) {
    this.leftDay = leftDay;
  }

  public void x(String orderType) {
    this.orderType = orderType;
  }

  public Bundle a() {
    Bundle bundle = new Bundle();
    bundle.putString("AppID", appId);
    bundle.putString("OrderId", orderId);
    bundle.putString("LeftDay", leftDay);
    bundle.putString("OrderType", orderType);
    return bundle;
  }
}
