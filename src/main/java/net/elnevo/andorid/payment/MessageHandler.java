/*
 * Handles UI messages on the looper of the thread that constructs it: what 10000 closes the
 * purchase progress dialog, what 10001 shows the String in msg.obj as a long Toast, and any other
 * code is ignored.
 */
package net.elnevo.andorid.payment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public final class MessageHandler extends Handler {
	private Context context;

	public MessageHandler(final Context context) {
		this.context = context;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10000:
			PurchaseManager.dismissDialog();
			break;
		case 10001:
			Toast.makeText(this.context, (String) msg.obj, Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}
}
