// Stand-in for the billing SDK (not served by any registry): plain code that lets the project run.
package mm.purchasesdk.core;

/** The status code shared by the SDK's operations. */
public final class e_2 {
  private static volatile int statusCode;

  public static void setStatusCode(int code) {
    statusCode = code;
  }

  public static int getStatusCode() {
    return statusCode;
  }
}
