// Stand-in for the billing SDK (not served by any registry): plain code that lets the project run.
package mm.purchasesdk.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** TaskThread's task handler: runs the operation that each message names, on the thread. */
public final class h_2 extends Handler {
  public static final int INIT = 0, ORDER = 1, QUERY = 2, CHECK_AUTH = 3, REQUEST = 4, VERIFY_AUTH = 5,
      PURCHASE = 6;
  private final TaskThread thread;

  h_2(TaskThread thread, Looper looper) {
    super(looper);
    this.thread = thread;
  }

  @Override
  public void handleMessage(Message msg) {
    b_2 callback = (b_2) msg.obj;
    switch (msg.what) {
    case INIT: thread.initialize(callback); break;
    case ORDER: thread.order(callback, msg.getData()); break;
    case QUERY: thread.query(callback); break;
    case CHECK_AUTH: thread.checkAuth(callback); break;
    case REQUEST: thread.runRequest(callback); break;
    case VERIFY_AUTH: thread.verifyAuth(callback); break;
    case PURCHASE: thread.runPurchase(callback); break;
    default: break;
    }
  }
}
