/*
 * Test screen that inflates its layout, initialises the payment SDK with app credentials, and
 * wires the download and activate buttons to their click handlers. Each handler keeps this
 * activity to use as context.
 */
package net.elnevo.andorid.download;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import net.elnevo.andorid.payment.PurchaseManager;

/**
 * 测试主窗口
 *
 */
public class TestMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.mainLayout);

        PurchaseManager.initSdk(this, "YOUR_APP_ID", "YOUR_APP_KEY");

        Button downloadButton = findViewById(ButtonIds.downloadButton);
        downloadButton.setOnClickListener(new DownloadClickListener(this));

        Button activateButton = findViewById(ButtonIds.activateButton);
        activateButton.setOnClickListener(new ActivateClickListener(this));

    }

}
