// Stand-in for the billing SDK (not served by any registry): plain code that lets the project run.
// It answers unpaid: no order is ever paid unless a test calls mm.purchasesdk.core.c.a.approveNextOrder().
package mm.purchasesdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

import mm.purchasesdk.core.TaskThread;
import mm.purchasesdk.core.b_2;
import mm.purchasesdk.core.h.d;
import mm.purchasesdk.core.h_2;

public final class Purchase {
  private static Purchase instance;
  private String appId;
  private String appKey;
  private TaskThread thread;

  public static Purchase getInstance() {
    if (instance == null) {
      instance = new Purchase();
    }
    return instance;
  }

  public void setAppInfo(String appId, String appKey) {
    this.appId = appId;
    this.appKey = appKey;
  }

  public void init(Context context, OnPurchaseListener listener) {
    thread = new TaskThread("purchase");
    thread.start();
    thread.setContext(context);
    thread.setPayInfo(new d(appId, appKey));
    thread.setCallbackHandler(new CallbackHandler());
    thread.init();
    send(h_2.INIT, listener, null);
  }

  public void order(Context context, String paycode, int count, String tradeId, boolean showDialog,
      OnPurchaseListener listener) {
    Bundle bundle = new Bundle();
    bundle.putString("Paycode", paycode);
    bundle.putString("TradeID", tradeId);
    bundle.putInt("OrderCount", count);
    send(h_2.ORDER, listener, bundle);
  }

  public static String getReason(int code) {
    switch (code) {
    case 100: return "初始化成功";
    case 101: return "已订购";
    case 102: case 104: return "订购成功";
    case 110: return "设备检查失败";
    case 240: return "未授权";
    case 254: return "未初始化";
    case 401: return "未付款";
    default: return "错误码 " + code;
    }
  }

  private void send(int what, OnPurchaseListener listener, Bundle data) {
    Message message = thread.getTaskHandler().obtainMessage(what, new b_2(listener));
    if (data != null) {
      message.setData(data);
    }
    message.sendToTarget();
  }

  private static HashMap toMap(Bundle bundle) {
    if (bundle == null) {
      return null;
    }
    HashMap map = new HashMap();
    for (String key : bundle.keySet()) {
      map.put(key, bundle.get(key));
    }
    return map;
  }

  /** Turns TaskThread's result messages into the listener's calls, on the main thread. */
  private static final class CallbackHandler extends Handler {
    CallbackHandler() {
      super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
      OnPurchaseListener listener = ((b_2) msg.obj).listener;
      if (msg.what == 0) {
        listener.onInitFinish(msg.arg1);
      } else if (msg.what == 2) {
        listener.onBillingFinish(msg.arg1, toMap(msg.peekData()));
      } else if (msg.what == mm.purchasesdk.core.l.d.aD) {
        listener.onQueryFinish(msg.arg1, toMap(msg.getData()));
      }
    }
  }
}
