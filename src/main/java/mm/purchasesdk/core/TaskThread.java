/*
 * Runs purchase-SDK steps on a dedicated HandlerThread and reports each outcome to callbackHandler
 * as a Message. The message's what names the step, arg1 carries a status code and obj carries the
 * caller's b_2 callback. The steps share payInfo, a lazily created authManager and a status code
 * kept through e_2. checkAuth can fall through to initialize, and initialize can continue into
 * runPurchase. mContext, payInfo and callbackHandler must be set before any step runs, because
 * every step dereferences them.
 */
package mm.purchasesdk.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.a.b;

import mm.purchasesdk.core.h.a;
import mm.purchasesdk.core.h.d;
import mm.purchasesdk.core.l.e;

public final class TaskThread extends HandlerThread {
  /**
   * Created on first use by runPurchase, checkAuth or verifyAuth and then reused; getAuthManager
   * returns null until one of those has run.
   */
  a authManager;
  Handler callbackHandler;
  Context mContext;
  d payInfo;
  boolean started;
  Handler taskHandler;

  public TaskThread(String paramString) {
    super(paramString);
  }

  void initialize(b_2 callback) {

    e.a("TaskThread", "init() called");
    b.c(mContext, payInfo.H(), payInfo.E());
    mm.purchasesdk.core.f.a.c();
    int i;
    if (mm.purchasesdk.core.l.d.d()) {
      Context localContext = mContext;
      d localPayInfo = payInfo;
      i = mm.purchasesdk.core.d.a.b(localContext);
      // Because aD == 0 already implies aD != 2, this holds whenever i is 100 or aD is not 2; only
      // i != 100 with aD == 2 goes straight to runPurchase, whose what = 7 message replaces the
      // what = 0 one.
      if ((i == 100) || (mm.purchasesdk.core.l.d.aD == 0) || (mm.purchasesdk.core.l.d.aD != 2)) {
        mm.purchasesdk.core.f.a.d();
        mm.purchasesdk.core.f.a.a(mContext, payInfo);
      } else {
        mm.purchasesdk.core.l.d.f(false);
        runPurchase(callback);
        return;
      }
    } else {
      mm.purchasesdk.core.f.a.d();
      mm.purchasesdk.core.f.a.a(mContext, payInfo);
      // No status is computed on this branch, so any aD other than 2 reports a fixed 100.
      if (mm.purchasesdk.core.l.d.aD != 2) {
        i = 100;
      } else {
        runPurchase(callback);
        return;
      }
    }
    Message message1 = callbackHandler.obtainMessage();
    message1.what = 0;
    message1.arg1 = i;
    message1.setData(payInfo.a());
    message1.obj = callback;
    message1.sendToTarget();
  }

  // Submits the order and reports the result (what = 2) to the callback handler.
  void order(b_2 callback, Bundle bundle) {
    Context localContext = mContext;
    a localAuthManager = authManager;
    int result = mm.purchasesdk.core.c.a.a(localContext, bundle, payInfo);
    e_2.setStatusCode(result);
    e.a("TaskThread order result", "Order result:" + result);
    // Only 104 counts as success and is reported as 102; OrderId, LeftDay and OrderType from
    // bundle are copied into payInfo, and bundle is attached to the message.
    if (result == 104) {
      e_2.setStatusCode(102);
      String orderId = bundle.getString("OrderId");
      String leftDay = bundle.getString("LeftDay");
      String orderType = bundle.getString("OrderType");
      payInfo.z(orderId);
      payInfo.A(leftDay);
      payInfo.x(orderType);
      Message message = callbackHandler.obtainMessage();
      message.what = 2;
      message.arg1 = 102;
      message.obj = callback;
      message.setData(bundle);
      message.sendToTarget();
    } else {
      e.c("TaskThread", " order fail =" + result);
      Message message = callbackHandler.obtainMessage();
      message.what = 2;
      // On failure arg1 is the status just set from result, and no bundle is attached.
      message.arg1 = e_2.getStatusCode();
      message.obj = callback;
      message.sendToTarget();
    }
  }

  void runPurchase(b_2 callback) {
    if (authManager == null) {
      authManager = new a();
    }
    e_2.setStatusCode(mm.purchasesdk.core.a.a.a(mContext,
                                  authManager,
                                  payInfo));
    Message localMessage = callbackHandler.obtainMessage();
    localMessage.what = 7;
    localMessage.arg1 = e_2.getStatusCode();
    localMessage.obj = callback;
    localMessage.sendToTarget();
  }

  // Queries the purchase state; a zero code means the item was already bought.
  void query(b_2 callback) {
    int code = mm.purchasesdk.core.i.a.b(mContext, payInfo);
    e.a("TaskThread", "query code=" + code);
    // The message type comes from aD rather than a fixed code, and a non-zero query result is not
    // forwarded: arg1 keeps whatever status an earlier step stored.
    if (code != 0) {
      int statusCode = e_2.getStatusCode();
      Message message = callbackHandler.obtainMessage();
      message.what = mm.purchasesdk.core.l.d.aD;
      message.arg1 = statusCode;
      message.obj = callback;
      message.sendToTarget();
    } else {
      e_2.setStatusCode(101);
      Message message = callbackHandler.obtainMessage();
      message.what = mm.purchasesdk.core.l.d.aD;
      message.arg1 = 101;
      message.obj = callback;
      message.sendToTarget();
    }
  }

  // Checks the authorization; status 254 with no result falls back to initialization.
  void checkAuth(b_2 callback) {
    if (authManager == null) {
      authManager = new a();
    }
    // taskHandler is read as a field here, so init or getTaskHandler must have run for a non-null
    // handler to be passed on.
    authManager.b(taskHandler);
    authManager.c(callbackHandler);
    authManager.f(payInfo.b());
    mm.purchasesdk.core.f.a.c();
    Boolean authorized = mm.purchasesdk.core.b.b.a(mContext, authManager, payInfo);
    // A null result with status 254 restarts at initialize on this thread; any other null result
    // is reported as what = 2.
    if (authorized == null) {
      e.c("TaskThread", "AuthManager checkAuth ret = null.code=" + e_2.getStatusCode());
      if (e_2.getStatusCode() != 254) {
        Message message = callbackHandler.obtainMessage();
        message.what = 2;
        message.arg1 = e_2.getStatusCode();
        message.obj = callback;
        message.sendToTarget();
      } else {
        initialize(callback);
      }
    } else if (authorized) {
      e.a("TaskThread", "AuthManager checkAuth ret = " + e_2.getStatusCode());
      Message message = callbackHandler.obtainMessage();
      message.what = 2;
      message.arg1 = e_2.getStatusCode();
      message.obj = callback;
      message.sendToTarget();
    } else {
      // An explicit false sets status 240 and calls back through callback.a directly on this
      // thread instead of posting a message.
      e.a("TaskThread", "AuthManager checkAuth ret = " + e_2.getStatusCode());
      e_2.setStatusCode(240);
      callback.a(authManager);
    }
  }

  void runRequest(b_2 callback) {
    int result = new mm.purchasesdk.core.k.a().a(mContext, payInfo.H(), payInfo.J(), payInfo);
    e_2.setStatusCode(result);
    Message message = callbackHandler.obtainMessage();
    message.what = 3;
    message.arg1 = result;
    message.obj = callback;
    message.sendToTarget();
  }

  void verifyAuth(b_2 callback) {
    if (authManager == null) {
      authManager = new a();
    }
    Boolean authorized = mm.purchasesdk.core.b.b.a(mContext, authManager, payInfo);
    // Only an explicit false overrides the status with 240; null or true report the status as the
    // check left it.
    if (authorized != null && !authorized) {
      e_2.setStatusCode(240);
    }
    Message message = callbackHandler.obtainMessage();
    message.what = 4;
    message.obj = callback;
    message.arg1 = e_2.getStatusCode();
    message.sendToTarget();
  }

  public final Handler getTaskHandler() {
    // Creates the handler only once, while init replaces it on every call; both need the thread
    // started, since HandlerThread.getLooper returns null before start.
    if (taskHandler == null)
      taskHandler = new h_2(this, getLooper());
    return taskHandler;
  }

  public final a getAuthManager() {
    return authManager;
  }

  public final void setCallbackHandler(Handler paramHandler) {
    callbackHandler = paramHandler;
  }

  public final boolean isStarted() {
    return started;
  }

  public final d getPayInfo() {
    return payInfo;
  }

  public final void setPayInfo(d paramPayInfo) {
    payInfo = paramPayInfo;
  }

  public final void init() {
    taskHandler = new h_2(this, getLooper());
  }

  public final void setContext(Context paramContext) {
    mContext = paramContext;
  }
}
