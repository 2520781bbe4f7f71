/*
 * Drives the library from an embedding app's side. Five request tasks run against a local AdServer
 * and report to one anonymous RequestManager, which counts and prints each result. A
 * CampaignListAdapter then builds two rows, and the test prints their texts and button colour.
 * Nothing is asserted; the output is for reading.
 */
package com.igaworks.adpopcorn;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import adserver.AdServer;

import com.igaworks.adpopcorn.cores.common.AdListener;
import com.igaworks.adpopcorn.cores.list.CampaignListAdapter;
import com.igaworks.adpopcorn.cores.list.model.CampaignItem;
import com.igaworks.adpopcorn.cores.tasks.CheckAppInstalledTask;
import com.igaworks.adpopcorn.cores.tasks.CheckTstorePackageTask;
import com.igaworks.adpopcorn.cores.tasks.RequestManager;
import com.igaworks.adpopcorn.cores.tasks.SocialCampaignTask;
import com.igaworks.adpopcorn.cores.tasks.TaskResult;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example: plays the app that embeds the library, against the ad server's stand-in.
 * Run by name: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	/**
	 * Counts handleResult calls; the wait loop below stops once the count reaches 5, one for each
	 * task started.
	 */
	private int results;

	@Test
	public void example() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AdServer server = new AdServer();
		RequestManager manager = new RequestManager() {
			@Override
			public void handleResult(int requestType, TaskResult result) {
				results++;
				System.out.println("requestType " + requestType + ": response \"" + result.getResponse() + "\", timedOut " + result.isTimedOut()
						+ ", installed " + result.isInstalled() + ", preMode " + result.isPreMode());
			}
		};
		// Each task gets its own request type from 1 to 5, so the printed lines can be told apart.
		manager.getHttpRequest(1, server.url() + "/campaigns?page=1");
		new SocialCampaignTask(manager, 2, server.url() + "/social", "campaign=7&user=wizard").execute();
		// The test app's own package is present, so this check is expected to report installed;
		// TasksTest shows that "PRE" with it also sets preMode.
		new CheckAppInstalledTask(manager, context, 3, context.getPackageName(), "PRE").execute();
		new CheckAppInstalledTask(manager, context, 4, "com.example.notinstalled", "").execute();
		new CheckTstorePackageTask(manager, context, 5).execute();
		// Results come back through the main looper, so each round sleeps to let background work
		// finish and then idles the looper to deliver them. 300 rounds of 50 ms cap the wait at
		// about 15 seconds if a task never reports.
		for (int i = 0; i < 300 && results < 5; i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		// Stopping only after the wait keeps the server up while requests may still be in flight.
		server.stop();

		AdListener listener = new AdListener();
		listener.activeButtonText = "Join";
		listener.inactiveButtonText = "Done";
		ListView list = new ListView(context);
		// The two items differ in status, which picks between the listener's active and inactive
		// button texts.
		list.setAdapter(new CampaignListAdapter(context, Arrays.asList(
				new CampaignItem("Slay ten monsters", "Clear the first dungeon", "100 gems", "1"),
				new CampaignItem("Invite a friend", "Share the game", "50 gems", "2")), listener));
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing null as convertView asks for a new row each time rather than a reused one.
			View row = list.getAdapter().getView(i, null, list);
			System.out.println("row " + i + ": " + text(row, 2) + " | " + text(row, 3) + " | " + text(row, 4) + " | [" + text(row, 5) + "] colour #"
					+ Integer.toHexString(((TextView) row.findViewById(5)).getCurrentTextColor()));
		}
	}

	/**
	 * Assumes the id exists in the row and belongs to a TextView; otherwise the cast or the call
	 * throws.
	 */
	private static CharSequence text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText();
	}
}
