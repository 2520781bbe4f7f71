/*
 * Exercises the request tasks against a local AdServer and Robolectric's package manager,
 * collecting each result in a Recorder keyed by request type. It covers a GET's echoed body and
 * the empty reply on a refused connection, and a POST's form encoding and its timeout against a
 * socket that never answers. It also covers the installed and preMode flags and the check for one
 * fixed package.
 */
package com.igaworks.adpopcorn.cores.tasks;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import adserver.AdServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

	/**
	 * Results are stored by request type, so a later result with the same type replaces the
	 * earlier one.
	 */
	static class Recorder extends RequestManager {
		final Map<Integer, TaskResult> results = new HashMap<Integer, TaskResult>();

		@Override
		public void handleResult(int requestType, TaskResult result) {
			results.put(requestType, result);
		}

		/**
		 * Polls up to 300 times at 50 ms, idling the main looper each round so that handleResult
		 * can run; it returns null if nothing arrives within about 15 seconds.
		 */
		TaskResult await(int requestType) throws InterruptedException {
			for (int i = 0; i < 300 && !results.containsKey(requestType); i++) {
				Thread.sleep(50);
				shadowOf(getMainLooper()).idle();
			}
			return results.get(requestType);
		}
	}

	private final Recorder manager = new Recorder();
	private final Context context = RuntimeEnvironment.getApplication();
	private AdServer server;

	@After
	public void stopServer() {
		// The package-manager tests never start a server, so it may still be null here.
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void getHandsBackBodyOrEmptyWhenRefused() throws Exception {
		server = new AdServer();
		manager.getHttpRequest(1, server.url() + "/campaigns?id=7");
		TaskResult result = manager.await(1);
		// For a GET the server echoes the path and query, so the body must equal what was asked
		// for.
		assertEquals("/campaigns?id=7", result.getResponse());
		assertFalse(result.isTimedOut());

		int closedPort;
		// Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
		// so the next request is refused.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closedPort = socket.getLocalPort();
		}
		manager.getHttpRequest(2, "http://127.0.0.1:" + closedPort + "/");
		result = manager.await(2);
		assertEquals("", result.getResponse());
		assertFalse(result.isTimedOut());
	}

	@Test
	public void socialCampaignPostsFormFieldOrTimesOut() throws Exception {
		server = new AdServer();
		new SocialCampaignTask(manager, 1, server.url() + "/social", "a b").execute();
		TaskResult result = manager.await(1);
		// The body "a b" reaches the server form-encoded as the querystring field, with the space
		// turned into "+".
		assertEquals("querystring=a+b", result.getResponse());
		assertFalse(result.isTimedOut());

		// The backlog accepts the connection, and nothing ever answers.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// await's wait of about 15 seconds is longer than the 10-second socket timeout
			// RequestManager sets, so the timeout is reported before await gives up.
			new SocialCampaignTask(manager, 2, "http://127.0.0.1:" + silent.getLocalPort() + "/", "x").execute();
			assertTrue(manager.await(2).isTimedOut());
		}
	}

	@Test
	public void installedCheckReportsPackageAndPreMode() throws Exception {
		new CheckAppInstalledTask(manager, context, 1, context.getPackageName(), "PRE").execute();
		new CheckAppInstalledTask(manager, context, 2, "com.example.missing", "pre").execute();
		// Even with a package of this name installed, the check for default_schema must report not
		// installed.
		install("default_schema");
		new CheckAppInstalledTask(manager, context, 3, "default_schema", "PRE").execute();

		assertTrue(manager.await(1).isInstalled());
		// The installed app with "PRE" must have preMode set; the missing package with "pre" must
		// have it clear.
		assertTrue(manager.await(1).isPreMode());
		assertFalse(manager.await(2).isInstalled());
		assertFalse(manager.await(2).isPreMode());
		assertFalse(manager.await(3).isInstalled());
	}

	@Test
	public void tstoreCheckFollowsItsPackage() throws Exception {
		new CheckTstorePackageTask(manager, context, 1).execute();
		assertFalse(manager.await(1).isInstalled());

		// The check reports false before this package is installed and true afterwards.
		install("com.skt.skaf.A000Z00040");
		new CheckTstorePackageTask(manager, context, 2).execute();
		assertTrue(manager.await(2).isInstalled());
	}

	private void install(String packageName) {
		// Only the package name is filled in, and that name is what these checks look up.
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(context.getPackageManager()).installPackage(info);
	}
}
