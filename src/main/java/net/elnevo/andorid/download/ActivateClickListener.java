/*
 * Test click handler that asks PurchaseManager to place an order of one fixed type, using the held
 * activity as context.
 */
package net.elnevo.andorid.download;

import android.view.View;

import net.elnevo.andorid.payment.PurchaseManager;

/* 测试激活单击事件响应器 */
final class ActivateClickListener implements View.OnClickListener {

    final TestMainActivity activity;
    
    ActivateClickListener(TestMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        PurchaseManager.orderByType(this.activity, "10000ABC");
    }
}
