package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import vway.me.zxfamily.charge.ChargingStateActivity;

/**
 * Stand-in for the zbar QR scanner (a camera, which can't be had here): the connector id it is handed as
 * "ConnectorID" is taken as the scanned code, and the charging screen opens for it, as after a scan.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, ChargingStateActivity.class)
                .putExtra("ConnectorID", getIntent().getStringExtra("ConnectorID")));
        finish();
    }
}
