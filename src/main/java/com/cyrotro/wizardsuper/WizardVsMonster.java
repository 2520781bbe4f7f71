package com.cyrotro.wizardsuper;

import android.app.Activity;

/**
 * The launcher activity; the game's scene is the engine's. Leaving it sets the reminder.
 */
public class WizardVsMonster extends Activity
{
	/**
	 * In seconds, 86400; ReminderTest expects the alarm about AlarmManager.INTERVAL_DAY
	 * milliseconds ahead.
	 */
	private static final int   ONE_DAY      = 24 * 60 * 60;
	private final AlarmService alarmService = new AlarmService( this );

	@Override
	protected void onStop()
	{
		super.onStop();
		alarmService.startAlarm( ONE_DAY, getString( R.string.reminder ) );
	}
}
