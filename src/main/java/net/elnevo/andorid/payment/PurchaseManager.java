/*
 * Keeps the SDK setup and the pending order in static fields, and forwards each order to
 * OrderHandler by message. The SDK call therefore runs on the looper of whichever thread first
 * loaded this class. initSdk must run before any order, because OrderHandler calls order on
 * purchase and passes listener.
 */
package net.elnevo.andorid.payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import mm.purchasesdk.Purchase;

public final class PurchaseManager {
	public static Purchase purchase;

	static Context context;
	static String payCode;
	static int payType;

	static PurchaseListener listener;

	private static String appId = "YOUR_APP_ID";
	private static String appKey = "YOUR_APP_KEY";

	static String product1Code = "YOUR_PAYCODE_01";
	static String product5Code = "YOUR_PAYCODE_02";
	static String product10Code = "YOUR_PAYCODE_04";
	static String product20Code = "YOUR_PAYCODE_05";
	static String product30Code = "YOUR_PAYCODE_03";

	public static boolean purchased = false;

	private static ProgressDialog progressDialog;
	private static Handler handler = new OrderHandler();

	protected static void dismissDialog() {
		if ((progressDialog != null) && (progressDialog.isShowing()))
			progressDialog.dismiss();
	}

	/**
	 * 支付
	 */
	public static void orderByType(Context context, String code) {
		// Cleared so that only a billing success reported through PurchaseListener for this order
		// sets it back to true.
		purchased = false;
		PurchaseManager.context = context;
		payCode = code;
		payType = 1;
		handler.sendEmptyMessage(0);
	}

	/**
	 * 支付
	 */
	public static void orderWithCode(Context context, String paycode,
			String message) {
		purchased = false;
		PurchaseManager.context = context;
		// The paycode argument travels in msg.obj as the product code, while the message text is
		// kept in payCode and passed as order's fourth argument.
		payCode = message;
		payType = 0;
		Message msg = new Message();
		msg.what = 1;
		msg.obj = paycode;
		handler.sendMessage(msg);
	}

	public static void initSdk(Context context, String appId, String appKey) {
		PurchaseManager.context = context;
		PurchaseManager.appId = appId;
		PurchaseManager.appKey = appKey;
		// purchase is assigned before setAppInfo and init, whose exceptions are only printed, so a
		// later call skips setup even if those calls threw.
		if (purchase == null) {
			MessageHandler messageHandler = new MessageHandler(
					PurchaseManager.context);
			listener = new PurchaseListener(PurchaseManager.context,
					messageHandler);

			purchase = Purchase.getInstance();
			try {
				purchase.setAppInfo(PurchaseManager.appId,
						PurchaseManager.appKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				purchase.init(PurchaseManager.context, listener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
