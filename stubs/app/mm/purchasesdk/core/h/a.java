// Stand-in for the billing SDK (not served by any registry): plain code that lets the project run.
package mm.purchasesdk.core.h;

import android.os.Handler;

/** The auth manager: the handlers and the user it checks for. */
public final class a {
  public Handler taskHandler;
  public Handler callbackHandler;
  public String user;

  public void b(Handler handler) {
    taskHandler = handler;
  }

  public void c(Handler handler) {
    callbackHandler = handler;
  }

  public void f(String user) {
    this.user = user;
  }
}
