/*
 * Posts a status-bar notification when the alarm broadcast arrives, using the "Msg" extra as its
 * text. Tapping the notification starts WizardVsMonster as a launcher main activity.
 */
package com.cyrotro.wizardsuper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive( Context context, Intent intent )
	{
		// Any exception while building or posting the notification is caught and dropped, so a
		// failure here shows nothing.
		try
		{
			String Msg            = intent.getStringExtra( "Msg" );
			NotificationManager mNM         = ( NotificationManager ) context.getSystemService( Context.NOTIFICATION_SERVICE );
			Notification        notification = new Notification( R.drawable.icon, context.getText( R.string.app_name ), System.currentTimeMillis() );
			notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
			Intent notificationIntent = new Intent( Intent.ACTION_MAIN );
			notificationIntent.addCategory( Intent.CATEGORY_LAUNCHER );
			notificationIntent.setComponent( new ComponentName( context, WizardVsMonster.class ) );
			PendingIntent pendingIntent = PendingIntent.getActivity( context, 0, notificationIntent, 0 );
			notification.setLatestEventInfo( context, context.getText( R.string.app_name ), Msg, pendingIntent );
			// The notification id is the app-name resource id, so each new alarm replaces the
			// previous notification instead of adding another.
			mNM.notify( R.string.app_name, notification );
		}
		catch( Exception e )
		{
		}
	}
}
