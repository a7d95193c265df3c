/*
 * Tests AlarmReceiver by calling onReceive directly and checking the unlock counters noub and
 * noufs, the notifications posted and the alarms scheduled. Each broadcast first cancels the alarm
 * that would have fired, so the next scheduled alarm the test sees is one the receiver set.
 * posted() expects exactly one notification and then clears them all, so each later check counts
 * only the newest broadcast.
 */
package com.zentalia.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zentalia.AppTest;
import com.zentalia.MainActivity;
import com.zentalia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest extends AppTest {

	private Context context;
	private PreferencesManager prefs;
	private ShadowAlarmManager alarms;
	private ShadowNotificationManager notifications;

	@Before
	public void setUp() {
		// The shadow managers record alarms and notifications in place of the system.
		context = RuntimeEnvironment.getApplication();
		prefs = PreferencesManager.getInstance(context);
		alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/**
	 * Each broadcast gets a receiver of its own, as on a device, and an alarm that fires is no
	 * longer scheduled.
	 */
	private void broadcast(String action) {
		// The alarm taken as the one that fired is cancelled first, so it is not mistaken for a
		// newly set one.
		ShadowAlarmManager.ScheduledAlarm fired = alarms.getNextScheduledAlarm();
		if (fired != null) {
			((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(fired.operation);
		}
		new AlarmReceiver().onReceive(context, new Intent(action));
	}

	/**
	 * The one notification that the last broadcast posted, then swiped away: the receiver posts
	 * under a random id, so a later one may take an earlier one's place.
	 */
	private Notification posted() {
		// Exactly one must be present, because cancelAll after each read leaves nothing over from
		// an earlier broadcast.
		List<Notification> posted = notifications.getAllNotifications();
		assertEquals(1, posted.size());
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		return posted.get(0);
	}

	@Test
	public void eachAlarmUnlocksTheNextBackgroundOrFrameInTurnAndNotifies() {
		// The first alarm raises noub to 6; the next raises noufs to 5, and the third raises noub
		// to 7, so backgrounds and frames take turns.
		broadcast("opaliNotifikaciju");
		assertEquals(6, prefs.getIntValue("noub", 0));
		Notification notification = posted();
		assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
		// Tapping the notification opens MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent)
				.getSavedIntent().getComponent().getClassName());
		broadcast("opaliNotifikaciju");
		assertEquals(5, prefs.getIntValue("noufs", 0));
		posted();
		broadcast("opaliNotifikaciju");
		assertEquals(7, prefs.getIntValue("noub", 0));
		posted();
		// After each unlock the receiver schedules another alarm with the same action.
		assertEquals("opaliNotifikaciju", shadowOf(alarms.getNextScheduledAlarm().operation)
				.getSavedIntent().getAction());
	}

	@Test
	public void nothingIsPostedOnceAllAreUnlocked() {
		// Both counters are set to the totals in resources, so there is nothing left to unlock: no
		// notification is posted and no alarm is set.
		prefs.setIntValue("noub", Integer.valueOf(context.getString(R.string.number_of_bgs)));
		prefs.setIntValue("noufs", Integer.valueOf(context.getString(R.string.number_of_frames)));
		broadcast("opaliNotifikaciju");
		assertEquals(0, notifications.getAllNotifications().size());
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void bootSetsTheAlarmAgain() {
		// Boot schedules the alarm again without unlocking anything or posting.
		broadcast("android.intent.action.BOOT_COMPLETED");
		assertNotNull(alarms.getNextScheduledAlarm());
		assertEquals(0, notifications.getAllNotifications().size());
	}
}
