/*
 * Schedules a one-shot wake-up alarm that, after a delay in seconds, broadcasts to AlarmReceiver
 * with the message to show.
 */
package com.cyrotro.wizardsuper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmService
{
	private PendingIntent mAlarmSender;
	private Context       context;

	public AlarmService( Context context )
	{
		this.context = context;
	}

	public void startAlarm( int sec, String msg )
	{
		try
		{
			Calendar cal    = Calendar.getInstance();
			// The delay is added to the current wall-clock time, e.g. sec=3600 fires one hour from
			// now; RTC_WAKEUP wakes the device at that moment.
			cal.add( Calendar.SECOND, sec );
			long     firstTime  = cal.getTimeInMillis();
			Intent   intent     = new Intent( this.context, AlarmReceiver.class );
			intent.putExtra( "Msg", msg );
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps in the
			// new "Msg". Because AlarmManager.set cancels any alarm already set for an equal
			// PendingIntent, only the latest scheduled alarm remains.
			mAlarmSender = PendingIntent.getBroadcast( this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT );
			AlarmManager am = ( AlarmManager ) this.context.getSystemService( Context.ALARM_SERVICE );
			am.set( AlarmManager.RTC_WAKEUP, firstTime, mAlarmSender );
		}
		catch( Exception e )
		{
		}
	}
}
