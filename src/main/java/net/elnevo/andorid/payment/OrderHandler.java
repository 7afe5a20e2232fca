/*
 * Places the SDK order on the looper PurchaseManager's static handler is bound to, using the
 * context, pay code and listener PurchaseManager stored just before posting: what 0 derives the
 * product code from payType, and what 1 takes it from msg.obj.
 */
package net.elnevo.andorid.payment;

import android.os.Handler;
import android.os.Message;

final class OrderHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0)
			PurchaseManager.purchase.order(PurchaseManager.context, productCodeFor(PurchaseManager.payType),
					1, String.valueOf(PurchaseManager.payCode),
					true, PurchaseManager.listener);
		else if (msg.what == 1) {
			String code = msg.obj.toString();
			PurchaseManager.purchase.order(PurchaseManager.context, code,
					1, String.valueOf(PurchaseManager.payCode), true,
					PurchaseManager.listener);
		}
	}

	/**
	 * A payType of 1, 5, 10, 20 or 30 selects its own code; anything else, such as 0, falls back
	 * to product10Code.
	 */
	private static String productCodeFor(int payType) {
		if (payType == 1) {
			return PurchaseManager.product1Code;
		} else if (payType == 5) {
			return PurchaseManager.product5Code;
		} else if (payType == 10) {
			return PurchaseManager.product10Code;
		} else if (payType == 20) {
			return PurchaseManager.product20Code;
		} else if (payType == 30) {
			return PurchaseManager.product30Code;
		} else {
			return PurchaseManager.product10Code;
		}
	}
}
