// Stand-in for the billing SDK (not served by any registry): plain code that lets the project run.
package mm.purchasesdk.core.l;

/** The SDK's mode: whether the device is checked at init, and aD, the mode's message type (2: buy at init). */
public final class d {
  public static int aD = 1;
  private static boolean checkDevice = true;

  public static boolean d() {
    return checkDevice;
  }

  public static void f(boolean check) {
    checkDevice = check;
  }
}
