/*
 * Base for every screen. On creation each instance joins the shared activity list in
 * CardRuntimeData, and on destruction it leaves it. RuntimeData's current activity is set on
 * create and on resume, and it passes to the newest remaining screen when the current one is
 * destroyed. The class also wraps the toast helper and writes a calendar event with an alert
 * reminder through the calendar content provider.
 */
package com.app.baseproduct.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import com.app.baseproduct.model.CardRuntimeData;
import com.app.model.RuntimeData;
import com.app.ui.ToastManager;

import java.util.List;
import java.util.TimeZone;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list keeps creation order, so its last element is the most recently created screen
        // still alive; onDestroy and finishActivityTo both rely on this order.
        CardRuntimeData.getInstance().getActivities().add(this);
        RuntimeData.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume runs again when the user comes back from another screen, so the current activity
        // always follows whichever screen is in front.
        RuntimeData.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        List<Activity> activities = CardRuntimeData.getInstance().getActivities();
        activities.remove(this);
        // The current activity is reassigned only if this screen still holds it; if another screen
        // took over on resume, it is left alone. With no screens left, the current activity
        // becomes null.
        if (RuntimeData.getInstance().getCurrentActivity() == this) {
            RuntimeData.getInstance().setCurrentActivity(activities.isEmpty() ? null : activities.get(activities.size() - 1));
        }
        super.onDestroy();
    }

    public void showToast(String text) {
        ToastManager.getInstance().showToast(this, text);
    }

    // 在第一个日历中写入事件，并在开始前 before_remind_second 秒提醒
    public void addCalendarRemind(String title, String remark, String start_at, int before_remind_second) {
        ContentResolver resolver = getContentResolver();
        long calendarId;
        // Only the first calendar row returned is used; with no calendars or a null cursor, the
        // method returns without writing anything.
        try (Cursor cursor = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            calendarId = cursor.getLong(0);
        }
        // start_at is a decimal count of seconds; for example "90" becomes 90000 ms. The event has
        // zero length because it ends at its start.
        long start = Long.parseLong(start_at) * 1000;
        ContentValues event = new ContentValues();
        event.put(Events.CALENDAR_ID, calendarId);
        event.put(Events.TITLE, title);
        event.put(Events.DESCRIPTION, remark);
        event.put(Events.DTSTART, start);
        event.put(Events.DTEND, start);
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        ContentValues reminder = new ContentValues();
        // The event insert must happen first, because the reminder row needs the new event's id,
        // which is parsed from the URI the insert returns.
        reminder.put(Reminders.EVENT_ID, ContentUris.parseId(resolver.insert(Events.CONTENT_URI, event)));
        // Integer division truncates to whole minutes: 90 seconds gives a 1-minute reminder, and
        // anything under 60 gives 0, which alerts at the start time.
        reminder.put(Reminders.MINUTES, before_remind_second / 60);
        reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        resolver.insert(Reminders.CONTENT_URI, reminder);
    }
}
