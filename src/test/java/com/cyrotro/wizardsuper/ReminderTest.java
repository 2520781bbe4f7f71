/*
 * Checks the reminder path end to end under Robolectric. Stopping the launcher activity must
 * schedule one alarm about a day ahead, and firing that alarm must post a notification with the
 * app name, the reminder text and the icon. Tapping the notification must start the launcher
 * again. A second test calls AlarmService directly to show that a later startAlarm replaces the
 * earlier alarm and carries its own message in the "Msg" extra.
 */
package com.cyrotro.wizardsuper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith( RobolectricTestRunner.class )
public class ReminderTest
{
	private final Application        app    = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf( ( AlarmManager ) app.getSystemService( Context.ALARM_SERVICE ) );

	@Test
	public void leavingTheGameSetsReminderWhoseNotificationOpensIt() throws Exception
	{
		// The expected time is taken before the activity runs, and the 60000 ms tolerance below
		// covers the gap between this call and the one made in onStop.
		long dayAhead = System.currentTimeMillis() + AlarmManager.INTERVAL_DAY;
		// setup() runs create, start and resume; pause() and then stop() reach onStop, which
		// schedules the alarm.
		Robolectric.buildActivity( WizardVsMonster.class ).setup().pause().stop();
		assertEquals( 1, alarms.getScheduledAlarms().size() );
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertTrue( Math.abs( alarm.triggerAtTime - dayAhead ) < 60000 );

		alarms.fireAlarm( alarm );
		// Idling the main looper runs whatever the fired alarm queued, so the notification exists
		// before it is read.
		shadowOf( getMainLooper() ).idle();
		// The notification is looked up under R.string.app_name, the id this test expects it to be
		// posted with.
		Notification notification = shadowOf( ( NotificationManager ) app.getSystemService( Context.NOTIFICATION_SERVICE ) ).getNotification( R.string.app_name );
		assertEquals( app.getString( R.string.app_name ), shadowOf( notification ).getContentTitle().toString() );
		assertEquals( app.getString( R.string.reminder ), shadowOf( notification ).getContentText().toString() );
		assertEquals( R.drawable.icon, notification.icon );

		// Under Robolectric, sending the content intent only records the started activity in the
		// shadow application, where the next line reads it back.
		notification.contentIntent.send();
		assertEquals( WizardVsMonster.class.getName(), shadowOf( app ).getNextStartedActivity().getComponent().getClassName() );
	}

	@Test
	public void newerReminderReplacesOlderOneWithItsMessage()
	{
		AlarmService service = new AlarmService( app );
		service.startAlarm( 60, "first" );
		// Both calls use the same alarm, so the count stays at 1 and the saved intent holds the
		// second message.
		service.startAlarm( 120, "second" );
		assertEquals( 1, alarms.getScheduledAlarms().size() );
		assertEquals( "second", shadowOf( alarms.peekNextScheduledAlarm().operation ).getSavedIntent().getStringExtra( "Msg" ) );
	}
}
