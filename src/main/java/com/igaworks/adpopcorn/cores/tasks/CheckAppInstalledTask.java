/*
 * Checks on a background thread whether a given package is installed, then, on the UI thread,
 * hands RequestManager.handleResult a TaskResult with the installed flag and the PRE mode, keyed
 * by requestType.
 */
package com.igaworks.adpopcorn.cores.tasks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

public class CheckAppInstalledTask extends AsyncTask<String, Void, Void> {

	final RequestManager parent;
	private Context context;

	// send data ( variable )
	private int requestType;
	private String packageName = "";
	private boolean preMode;

	// get data
	private boolean installed;

	public CheckAppInstalledTask(RequestManager parent, Context context, int requestType, String packageName, String isPre) {
		super();
		this.parent = parent;
		this.context = context;
		this.requestType = requestType;
		this.packageName = packageName;
		this.installed = false;
		// isPre must not be null; only exactly "PRE" turns preMode on.
		if (isPre.equals("PRE")) {
			this.preMode = true;
		} else {
			this.preMode = false;	
		}
	}

	@Override
	protected Void doInBackground(String... params) {
		return checkInstalled(params);
	}

	protected Void checkInstalled(String... params) {
		// no lookup for a missing or placeholder package name
		if (this.packageName != null && !(this.packageName.equals("default_schema"))) {
			try {
				PackageManager packageManager = this.context.getPackageManager();
				// getApplicationInfo throws when the package is absent; the catch turns that, or
				// any other failure, into installed = false.
				packageManager.getApplicationInfo(this.packageName, 0);
				this.installed = true;
			} catch (Exception e) {
				this.installed = false;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		deliverResult(result);
	}

	protected void deliverResult(Void result) {

		TaskResult taskResult = new TaskResult();
		taskResult.setInstalled(installed);
		taskResult.setPreMode(preMode);
		parent.handleResult(requestType, taskResult);
	}
}
