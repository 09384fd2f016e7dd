/*
 * Installs an in-memory SQLite ContentProvider under the calendar authority and counts the rows
 * that calendar code writes into it. Going through the reward dialog with calendar permissions
 * should create one calendar, seven events and seven reminders. Two identical direct
 * addCalendarEvent calls should leave a single row in each table. count reads the provider's
 * database directly rather than through a ContentResolver, and each test closes that database at
 * its end.
 */
package app.device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ran3.imgny6.fvndqvjayuc.reward.QfqRewardV2Dialog;
import testsupport.Await;

/**
 * 新人奖励弹窗加一周的日历提醒；同一条提醒只加一次。
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarUtilsTest {

    /** 设备的日历库：三张表，按 uri 的最后一段选表 */
    public static class CalendarProvider extends ContentProvider {
        /**
         * Created in onCreate; the tests read it directly to count rows.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so each provider instance starts empty.
            db = SQLiteDatabase.create(null);
            for (String table : new String[]{"calendars", "events", "reminders"}) {
                // All three tables share one wide column set that covers the calendar, event and
                // reminder columns. Any of those inserts therefore fits whichever table its uri
                // selects.
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, account_name TEXT,"
                        + " account_type TEXT, calendar_displayName TEXT, visible INTEGER, calendar_color INTEGER,"
                        + " calendar_access_level INTEGER, sync_events INTEGER, calendar_timezone TEXT, ownerAccount TEXT,"
                        + " canOrganizerRespond INTEGER, dtstart INTEGER, dtend INTEGER, title TEXT, description TEXT,"
                        + " calendar_id INTEGER, eventLocation TEXT, eventTimezone TEXT, event_id INTEGER, minutes INTEGER, method INTEGER)");
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The table is the uri's last path segment, so a query on a uri ending in "events"
            // reads the events table. Grouping and having are always null.
            return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The returned uri ends with the new row id, so a first insert into events gives a uri
            // ending in "events/1". A failed SQLiteDatabase.insert returns -1, and that value is
            // appended as it is.
            return ContentUris.withAppendedId(uri, db.insert(uri.getLastPathSegment(), null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Deletes and updates change nothing and report zero rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** 新人红包的奖励弹窗：有日历权限时加 7 天的提醒，各带一条提醒，都在同一个新建的日历里 */
    @Test
    public void newcomerRewardAddsAWeekOfRemindersToOneCalendar() {
        // Registering under CalendarContract.AUTHORITY sends the app's calendar uris to this
        // provider.
        CalendarProvider provider = Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Activity from = Robolectric.setupActivity(Activity.class);
        QfqRewardV2Dialog.start2(from, 100, "np_award_feed", false, true);
        // The dialog is built from the intent that start2 started from the plain activity, so it
        // gets the same extras.
        Robolectric.buildActivity(QfqRewardV2Dialog.class, shadowOf(from).getNextStartedActivity()).setup();

        // The reminder count is awaited rather than asserted at once, because the writes may
        // finish after setup returns. Once there are seven, the calendar and event counts are
        // checked.
        Await.until(() -> count(provider, "reminders") == 7);
        assertEquals(1, count(provider, "calendars"));
        assertEquals(7, count(provider, "events"));
        provider.db.close();
    }

    @Test
    public void addsTheEventWithItsReminderOnlyOnce() {
        CalendarProvider provider = Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        android.content.Context context = RuntimeEnvironment.getApplication();

        assertTrue(CalendarUtils.addCalendarEvent(context, "【来电秀】红包到账", "【来电秀】红包到账", 1000L, 2000L, "来电秀"));
        // The second identical call still returns true, yet the counts below show that it added no
        // rows.
        assertTrue(CalendarUtils.addCalendarEvent(context, "【来电秀】红包到账", "【来电秀】红包到账", 1000L, 2000L, "来电秀"));

        assertEquals(1, count(provider, "calendars"));
        assertEquals(1, count(provider, "events"));
        assertEquals(1, count(provider, "reminders"));
        provider.db.close();
    }

    private static int count(CalendarProvider provider, String table) {
        // try-with-resources closes the cursor, and getCount counts every row in the table.
        try (Cursor cursor = provider.db.rawQuery("SELECT * FROM " + table, null)) {
            return cursor.getCount();
        }
    }
}
