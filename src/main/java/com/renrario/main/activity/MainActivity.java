/*
 * Home screen. It loads home_url in a WebView set up like WebActivity's, switches tabs on an
 * app-local broadcast, saves the step counter into preferences, and fetches the poster list into
 * CardRuntimeData. The receiver and sensor listener registered in onCreate are released in
 * onDestroy, before the base class removes this screen from the activity list.
 */
package com.renrario.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.app.baseproduct.activity.BaseActivity;
import com.app.baseproduct.activity.WebActivity;
import com.app.baseproduct.controller.AppDataController;
import com.app.baseproduct.form.BaseForm;
import com.app.baseproduct.model.CardRuntimeData;
import com.app.baseproduct.model.protocol.PostersP;
import com.app.util.SPManager;
import com.renrario.main.R;

import core.app.controller.RequestDataCallback;

public class MainActivity extends BaseActivity implements SensorEventListener {
    private WebView webView;
    private RadioGroup tabs;
    private SensorManager sensorManager;

    private final BroadcastReceiver tabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast must carry a BaseForm under "form", and its type picks a tab by child
            // position; for example, type 1 checks the second child. A missing form or an
            // out-of-range type throws here.
            BaseForm form = (BaseForm) intent.getSerializableExtra("form");
            tabs.check(tabs.getChildAt(form.getType()).getId());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = findViewById(R.id.rg_tab);
        webView = WebActivity.initWebView(findViewById(R.id.wv_main));
        webView.loadUrl(getString(R.string.home_url));
        // The receiver is not exported, so only broadcasts from this app reach it.
        registerReceiver(tabReceiver, new IntentFilter("action.app.current.tab"), RECEIVER_NOT_EXPORTED);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor steps = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Devices without a step counter skip registration, so no step values are ever stored
        // there.
        if (steps != null) {
            sensorManager.registerListener(this, steps, SensorManager.SENSOR_DELAY_NORMAL);
        }
        AppDataController.getInstance().getPosters(new RequestDataCallback<PostersP>() {
            @Override
            public void dataCallback(PostersP postersP) {
                // A failed request stores null and replaces any earlier list.
                CardRuntimeData.getInstance().setPostersList(postersP == null ? null : postersP.getPosters());
            }
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(tabReceiver);
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The step counter reports total steps since boot as a float; each event truncates the
        // value to an int and overwrites the one stored before.
        SPManager.getInstance().putInt("current_steps", (int) event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public WebView getWebView() {
        return webView;
    }
}
