/*
 * Walks the game's reminder flow once and prints each stage instead of asserting. It prints the
 * launched activity and its title, the alarm's time and "Msg" extra after the activity stops, the
 * notification posted when the alarm fires, and the activity that tapping it starts.
 */
package com.cyrotro.wizardsuper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * The README's start: runs the game under Robolectric as its launcher would, from the launch to the reminder's tap.
 * Run by name: mvn test -Dtest=Start
 */
@RunWith( RobolectricTestRunner.class )
public class Start
{
	@Test
	public void start() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<WizardVsMonster> game = Robolectric.buildActivity( WizardVsMonster.class ).setup();
		System.out.println( "Shown: " + game.get().getClass().getSimpleName() + ", title \"" + game.get().getTitle() + "\"" );

		// Pausing and then stopping reaches onStop, which sets the one-day alarm read just below.
		game.pause().stop();
		ShadowAlarmManager alarms = shadowOf( ( AlarmManager ) app.getSystemService( Context.ALARM_SERVICE ) );
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		System.out.println( "Left the game; alarm set for " + new Date( alarm.triggerAtTime ) + ", message \""
				+ shadowOf( alarm.operation ).getSavedIntent().getStringExtra( "Msg" ) + "\"" );

		alarms.fireAlarm( alarm );
		// Idling the main looper runs whatever the fired alarm queued, so the notification is
		// posted before it is read.
		shadowOf( getMainLooper() ).idle();
		Notification notification = shadowOf( ( NotificationManager ) app.getSystemService( Context.NOTIFICATION_SERVICE ) ).getNotification( R.string.app_name );
		System.out.println( "Alarm fired; notification \"" + shadowOf( notification ).getContentTitle() + "\": \"" + shadowOf( notification ).getContentText() + "\"" );

		notification.contentIntent.send();
		// Under Robolectric the tap launches nothing; the started intent is only recorded, and
		// this line reads it back.
		System.out.println( "Tapped it; opened " + shadowOf( app ).getNextStartedActivity().getComponent().getShortClassName() );
	}
}
