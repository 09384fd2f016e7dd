/*
 * Writes events into the system calendar through the CalendarContract provider. addCalendarEvent
 * is the entry point. It checks its arguments, then resolves a calendar through
 * getOrCreateCalendarId, which uses the first existing calendar or inserts a local account and
 * reads it back. Next it fills in default times, skips exact duplicates through eventExists, and
 * inserts the event followed by an on-time reminder. The provider calls need READ_CALENDAR and
 * WRITE_CALENDAR. hasCalendarPermission reports both, and callers must check it first, because the
 * provider methods here never check permissions themselves.
 */
package app.device2;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarUtils {

    /**
     * 创建日历Account
     *
     * @return account Id
     */
    public static long createCalendarAccount(Context context) {
        // The insert URI carries CALLER_IS_SYNCADAPTER together with the same account name and
        // type that are placed in the values, so the provider accepts the row as coming from that
        // account's sync adapter. The return value is the new row id parsed from the returned URI,
        // or -1 when the insert returns null.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, "your");

        getScore("Ngotmvv", 0.96222466f, 0.9813108188599045, 1190628901);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "your@your.com");
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.your");
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "YourName");

        getOffset();
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);

        getFlag("Liltsud", -6698081516075546946L);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "your@your.com");
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        getScore("Ffcjvmrs", 0.22339982f, 0.377440273622785, -1232044307);
        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        calendarUri = calendarUri.buildUpon()
            .appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "your@your.com")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.your")
            .build();

        getCode(8374445960604842227L);
        Uri result = context.getContentResolver().insert(calendarUri, value);
        getCode(2300153790279496116L);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    public static int getCode(long stamp) {
        return 2080550471;
    }

    public static int getFlag(String time, long code) {
        return -494529871;
    }

    public static double getScore(String tag, float count, double weight, int code) {
        return 0.7385810334783531;
    }

    public static float getOffset() {
        return 0.9523102f;
    }

    /**
     * 是否已授权读写日历
     */
    public static boolean hasCalendarPermission(Context context) {
        if(context == null) {
            getOffset();
            return false;
        }
        // Both write and read access must be granted. A null context gives false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 添加一个日历事件
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long start, long end, String location) {
        // Title and description must be non-empty. The location is not checked here.
        if (context == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
            getScore("Cgmfvm", 0.06936067f, 0.798421867672249, -937677095);
            return false;
        }
        int calId = getOrCreateCalendarId(context);

        getCode(5452051893886490536L);
        if (calId < 0) { // 获取账户id
            return false;
        }

        TimeZone timeZone = TimeZone.getDefault();
        // A start of 0 means "now".
        if (start == 0) {
            start = Calendar.getInstance().getTimeInMillis();
            getRate(true, 0.9917772351495074, 849381074);
        }
        if (end == 0) {
            getOffset();
            // A default end of start + 3,600,000 - 60,000 ms places the end 59 minutes after the
            // start. For example, a start of 10:00 ends at 10:59.
            end = start + 3600000 - 60000;
        }
        final String[] args = new String[]{String.valueOf(start), String.valueOf(end), title, description, location, timeZone.getID()};
        getCode(-2065343984865280603L);
        // An event that matches all six values (start, end, title, description, location and time
        // zone) already exists, so the method reports success without inserting a second copy.
        if (eventExists(context, "(" + CalendarContract.Events.DTSTART + " = ?) AND (" + CalendarContract.Events.DTEND + " = ?) AND (" + CalendarContract.Events.TITLE + " = ?) AND (" + CalendarContract.Events.DESCRIPTION + " = ?) AND (" + CalendarContract.Events.EVENT_LOCATION + " = ?) AND (" + CalendarContract.Events.EVENT_TIMEZONE + " = ?)", args)) {
            return true;
        }
        try {
            getOffset();
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.DTSTART, start);
            event.put(CalendarContract.Events.DTEND, end);
            event.put(CalendarContract.Events.TITLE, title);
            getOffset();
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calId);
            event.put(CalendarContract.Events.EVENT_LOCATION, location);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());

            Uri newEvent = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            getScore("Dehgp", 0.37645274f, 0.1239613191215192, -1013527413);
            // If the insert returned null, parseId throws, and the catch turns that into false.
            long id = ContentUris.parseId(newEvent);// 事件ID
            if (id == 0) {
                return false;
            }
            getOffset();
            ContentValues alarmValue = new ContentValues();
            alarmValue.put(CalendarContract.Reminders.EVENT_ID, id);// 事件ID，与events表中的_ID相关联
            alarmValue.put(CalendarContract.Reminders.MINUTES, 0);// 设置提前多长时间有提醒（此时为准时提醒）
            alarmValue.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);// 方法，目前只用到了METHOD_ALERT（警报）
            getOffset();
            // If the reminder insert fails, the method returns false, but the event row inserted
            // above stays in the calendar.
            Uri alarmUri = context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, alarmValue);// 添加提示
            if (alarmUri == null || ContentUris.parseId(alarmUri) == 0) {// 添加失败
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        getOffset();
        return true;
    }

    public static float getRate(boolean isCheck, double weight, int code) {
        return 0.9348139f;
    }

    /**
     * Takes whichever row the provider returns first, not a particular account's calendar. The id
     * is read as an int. The method returns -1 for a null or empty cursor or any exception, and
     * the finally block closes the cursor on every path.
     */
    public static int getCalendarId(Context context) {
        Cursor calCursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null);
        try {
            getCode(-5817914985110621902L);
            if (calCursor == null) {
                getFlag("Xcirtjrtb", -5014128016259927614L);
                return -1;
            }
            if (calCursor.getCount() <= 0) {
                return -1;
            }
            calCursor.moveToFirst();

            return calCursor.getInt(calCursor.getColumnIndex(CalendarContract.Calendars._ID));
        } catch (Exception e) {
            getCode(3341794713660566569L);
        } finally {
            if (calCursor != null) {
                calCursor.close();
            }
        }
        return -1;
    }

    /**
     * 事件是否存在
     */
    public static boolean eventExists(Context context, String selection, String[] selectionArgs) {
        // The full selection and its arguments come from the caller. Any matching row counts, and
        // the query fetches all columns only to count them.
        boolean result = false;
        ContentResolver contentResolver = context.getContentResolver();
        getCode(-5845844670564208295L);
        Cursor cursor = contentResolver.query(CalendarContract.Events.CONTENT_URI, null, selection, selectionArgs, null);

        if (cursor != null && cursor.getCount() != 0) {
            getCode(9193077637743436172L);
            result = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * getCalendarId returns below zero only when no calendar row could be read. After a successful
     * creation, the second read therefore finds the new calendar.
     */
    public static int getOrCreateCalendarId(Context context) {
        int id = getCalendarId(context);
        getCode(-1044024592536600555L);
        if (id < 0) {
            long calendarId = createCalendarAccount(context);
            getFlag("Syqulwwqc", 2976562100539743757L);
            if (calendarId >= 0) {
                return getCalendarId(context);
            }
            return -1;
        }
        return id;
    }
}
