package com.renrario.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.util.Base64;

import com.renrario.main.config.AppUrlHandler;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import core.app.controller.AppController;

public class ThirdTest extends HostTest {
    @Test
    public void weChatAuthIsBoundByTheServerAndRunsItsCallback() {
        // WeChatHelper.isInstalled looks up com.tencent.mm, and without it the sign-in answers
        // null instead of a code.
        host.install("com.tencent.mm");
        host.tap("app://users/third_auth?currency=c");
        Map<String, String> bind = Host.server.last("users/third_bind");
        // The code number comes from a static counter that keeps growing across calls, so only the
        // prefix is checked.
        assertTrue(bind.get("code").startsWith("wx_code_"));
        // currency comes from the query, and source is the tapped URL without its query.
        assertEquals("[c, app://users/third_auth]", List.of(bind.get("currency"), bind.get("source")).toString());
        // The server answers js_callback_fun as onBind('<type>','<currency>'), and the app loads
        // it as a javascript: URL. So the bind request's type was weixin and its currency was c.
        assertEquals("javascript:onBind('weixin','c')", shadowOf(host.main().getWebView()).getLastLoadedUrl());
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatAuthWithoutWeChatInstalledStops() {
        // The check compares with the count taken before the tap, so it holds however many binds
        // were recorded earlier.
        long binds = Host.server.count("users/third_bind");
        host.tap("app://users/third_auth?currency=c");
        assertEquals("你还未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(binds, Host.server.count("users/third_bind"));
    }

    @Test
    public void taobaoAuthNeedsTheSignIn() {
        // An unknown union name such as jd shows no toast.
        host.tap("app://union_third_auth?union_third_name=jd&currency=c");
        assertEquals(0, ShadowToast.shownToastCount());
        // Without the Taobao package the sign-in returns no user, so the auth fails.
        host.tap("app://union_third_auth?union_third_name=taobao&currency=c");
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        host.install("com.taobao.taobao");
        // Once Taobao is installed the sign-in succeeds and TaoBaoUtils.authorize shows its toast.
        host.tap("app://union_third_auth?union_third_name=taobao&currency=c");
        assertEquals("淘宝授权成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentsGoToTheirTypesManagerAndStayUnpaid() {
        // Each row pairs a payment_type with the toast its payment manager shows. Both managers
        // always answer unpaid.
        String[][] table = {{"alipay_sdk", "支付宝：未支付"}, {"weixin", "微信支付：未支付"}};
        for (String[] row : table) {
            // URL_SAFE with NO_WRAP gives one line without + or /, so the JSON passes as a query
            // value without escaping.
            String payInfo = Base64.encodeToString(("{\"payment_type\":\"" + row[0] + "\"}").getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
            host.tap("app://m/payments/pay?pay_info=" + payInfo + "&js_call_back_func=paid");
            assertEquals(row[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void memoIsWrittenToTheFirstCalendarWithItsReminder() {
        // Two calendars with ids 3 and 4 are offered, and the memo must go to the first one, 3.
        ShadowContentResolver resolver = shadowOf(host.app.getContentResolver());
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(List.of(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{3L}, {4L}});
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        // The reminder's event_id of 21 follows from the id the resolver gives the event insert
        // after this setting.
        resolver.setNextDatabaseIdForInserts(20);
        // start_at is in seconds and before_remind_second is in seconds. So 1700000000 becomes
        // dtstart 1700000000000 ms, and 600 becomes 10 minutes.
        host.tap("app://calendar/write_memo?title=T&start_at=1700000000&before_remind_second=600&remark=R");
        // The event is inserted first and the reminder second, since the reminder needs the
        // event's id.
        ContentValues event = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("[3, T, R, 1700000000000]", List.of(event.get("calendar_id"), event.get("title"), event.get("description"), event.get("dtstart")).toString());
        ContentValues reminder = resolver.getInsertStatements().get(1).getContentValues();
        assertEquals(CalendarContract.Reminders.CONTENT_URI, resolver.getInsertStatements().get(1).getUri());
        // A method of 1 is CalendarContract.Reminders.METHOD_ALERT.
        assertEquals("[21, 10, 1]", List.of(reminder.get("event_id"), reminder.get("minutes"), reminder.get("method")).toString());
    }

    @Test
    public void openJdViewsTheLink() {
        ((AppUrlHandler) AppController.getInstance()).openJD("https://item.jd.com/1.html");
        host.settle();
        Intent view = host.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://item.jd.com/1.html", view.getDataString());
    }
}
