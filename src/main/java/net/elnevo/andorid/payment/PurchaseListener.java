/*
 * Receives the purchase SDK's callbacks and turns them into user feedback. Billing results become
 * success or failure text, sent as message 10001 for MessageHandler to toast. Init completion
 * sends 10000 so the progress dialog closes. Query and unsubscribe results are printed to standard
 * output and the dialog is dismissed directly. A billing success also sets
 * PurchaseManager.purchased, which PurchaseManager clears before each order.
 */
package net.elnevo.andorid.payment;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public final class PurchaseListener implements OnPurchaseListener {
	private final String tag = "IAPListener";
	private Context context;

	private MessageHandler handler;

	public PurchaseListener(Context context, MessageHandler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final void onAfterApply() {
	}

	@Override
	public final void onAfterDownload() {
	}

	@Override
	public final void onBeforeApply() {
	}

	@Override
	public final void onBeforeDownload() {
	}

	@Override
	public final void onBillingFinish(int paramInt, HashMap paramHashMap) {
		Log.d(this.tag, "billing finish, status code = " + paramInt);
		String str1 = "";
		Message localMessage = this.handler.obtainMessage(10001);
		// Statuses 102 and 104 both count as success, and the flag is set before the message is
		// sent.
		if ((paramInt == 102) || (paramInt == 104)) {
			PurchaseManager.purchased = true;
			str1 = "充值成功！";// 支付成功，设置支付标识
			if (paramHashMap != null) {
				String str2 = (String) paramHashMap.get("LeftDay");
				if (str2 != null)
					str2.trim().length();
				String str3 = (String) paramHashMap.get("OrderId");
				if (str3 != null)
					str3.trim().length();
				String str4 = (String) paramHashMap.get("Paycode");
				if (str4 != null)
					str4.trim().length();
				String str5 = (String) paramHashMap.get("TradeID");
				if (str5 != null)
					str5.trim().length();
				paramHashMap.get("OrderType");
				if (str5 != null)
					str5.trim().length();
			}
		} else {
			// Every other status gives the failure text followed by Purchase.getReason for that
			// code.
			str1 = "充值失败："
					+ Purchase.getReason(paramInt);
		}
		PurchaseManager.dismissDialog();
		System.out.println(str1);
		localMessage.obj = str1;
		localMessage.sendToTarget();
	}

	@Override
	public final void onInitFinish(int code) {
		Log.d(this.tag, "Init finish, status code = " + code);
		String reason = Purchase.getReason(code);
		// MessageHandler ignores obj for 10000 and only closes the dialog, so this reason text is
		// never shown.
		Message message = this.handler.obtainMessage(10000);
		message.obj = reason;
		message.sendToTarget();
	}

	@Override
	public final void onQueryFinish(int paramInt, HashMap paramHashMap) {
		Log.d(this.tag, "license finish, status code = " + paramInt);
		String str = "查询成功,该商品已购买";
		Message localMessage = this.handler
				.obtainMessage(10002);
		// Only 101 builds the purchased text; LeftDay, OrderId and Paycode are each appended only
		// when present and not blank after trimming, though the untrimmed value is what gets
		// appended.
		if ((paramInt == 101)) {
			String str2 = (String) paramHashMap.get("LeftDay");
			if ((str2 != null) && (str2.trim().length() != 0))
				str = "查询成功,该商品已购买" + ",剩余时间 ： " + str2;
			String str3 = (String) paramHashMap.get("OrderId");
			if ((str3 != null) && (str3.trim().length() != 0))
				str = str
						+ ",OrderID ： " + str3;
			String str4 = (String) paramHashMap.get("Paycode");
			if ((str4 != null) && (str4.trim().length() != 0))
				str = str + ",Paycode:" + str4;
		} else {
			str = "查询结果：" + Purchase.getReason(paramInt);
		}

		System.out.println(str);
		PurchaseManager.dismissDialog();
	}

	@Override
	public final void onUnsubscribeFinish(int code) {
		String str = "退订结果：" + Purchase.getReason(code);
		System.out.println(str);
		PurchaseManager.dismissDialog();
	}
}
