package com.renrario.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.app.baseproduct.model.CardRuntimeData;
import com.app.baseproduct.utils.TaoBaoUtils;
import com.renrario.main.activity.LoginSelectActivity;
import com.renrario.main.config.AppUrlHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import core.app.controller.AppController;
import core.app.controller.RequestDataCallback;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own Host.
     */
    private final Host host = new Host();

    @After
    public void tearDown() {
        // @After runs after every test, including failed ones, so each Host is always stopped.
        host.stop();
    }

    @Test
    public void logoutEndsTheSessionAndOpensLoginSelectInANewTask() throws Exception {
        // TaoBaoUtils.login only sets a user when the com.taobao.taobao package is found, so the
        // package must be installed before the sign-in.
        host.install("com.taobao.taobao");
        host.start();
        // The sign-in is posted to the main looper, so its result does not arrive within this
        // call.
        TaoBaoUtils.login(new RequestDataCallback<>());
        ((AppUrlHandler) AppController.getInstance()).updateSid("s1", null);
        // Opening a screen before logout gives the stack something to clear, so the size check
        // below shows that logout cleared the stack instead of pushing on top of it.
        host.tap("app://cars/list");
        host.tap("app://users/logout");
        // The server keeps each request's form fields, so this shows that the logout request
        // carried the sid set by updateSid. After this request the server answers any request with
        // that sid with error -100.
        assertEquals("s1", Host.server.last("users/logout").get("sid"));
        assertEquals(1, host.stack.size());
        assertEquals(LoginSelectActivity.class, host.top().getClass());
        // TaoBaoUtils.logout clears its user, so isLogin turns false.
        assertFalse(TaoBaoUtils.isLogin());
        // the ended session's next request answers -100: login again
        ((AppUrlHandler) AppController.getInstance()).goGasList();
        host.settle();
        AppController.getInstance().openAppFunction("app://report/steps", null, null);
        host.settle();
        // This text is the error_reason that the server sends with -100 for an ended session.
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // A second login prompt must not stack another LoginSelectActivity.
        assertEquals(1, host.stack.size());
        assertEquals(LoginSelectActivity.class, host.top().getClass());
    }

    @Test
    public void needLoginShowsTheReasonAndOpensLoginSelectOnce() throws Exception {
        host.start();
        // needLogin is called twice with the same reason to show that the second call adds no
        // screen.
        AppController.getInstance().needLogin("请登录", null);
        host.settle();
        assertEquals(LoginSelectActivity.class, host.top().getClass());
        AppController.getInstance().needLogin("请登录", null);
        host.settle();
        assertEquals(1, host.stack.size());
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stepsFromTheSensorAreReportedAndPostersLoaded() throws Exception {
        // The step counter has to be registered before host.start so that it exists when the app
        // starts.
        SensorManager sensors = (SensorManager) host.app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        host.start();
        // The server fills posters from stubs/server/posters.json, and this count must match that
        // file.
        assertEquals(2, CardRuntimeData.getInstance().getPostersList().size());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{123}).build());
        host.tap("app://report/steps");
        // Form fields are recorded as strings, so the count is "123" and the flag is "false".
        assertEquals("123", Host.server.last("steps/report").get("count"));
        assertEquals("false", Host.server.last("steps/report").get("is_report_step"));
        // The server echoes the count into error_reason: a count of 123 gives 已记录步数123.
        assertEquals("已记录步数123", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stepsReportWithTheServerDownShowsNothing() throws Exception {
        host.start();
        // The server is stopped and its static reference is cleared, so the report cannot reach it
        // and there is no reply to show.
        Host.server.stop();
        Host.server = null;
        host.tap("app://report/steps");
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
