/*
 * Checks on a background thread whether one fixed store package is installed and reports the flag
 * to RequestManager.handleResult under requestType on the UI thread.
 */
package com.igaworks.adpopcorn.cores.tasks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

public class CheckTstorePackageTask extends AsyncTask<String, Void, Void> {

	final RequestManager parent;
	private Context context;

	// send data ( variable )
	private int requestType;
	private String tag = "CheckTstorePackageTask";
	/**
	 * The only package this task ever checks.
	 */
	private String tstorePackage = "com.skt.skaf.A000Z00040";

	// get data
	private boolean installed;

	public CheckTstorePackageTask(RequestManager parent, Context context, int requestType) {
		super();
		this.parent = parent;
		this.context = context;
		this.requestType = requestType;
		this.installed = false;
	}

	@Override
	protected Void doInBackground(String... params) {
		return checkInstalled(params);
	}

	protected Void checkInstalled(String... params) {
		try {
			PackageManager packageManager = this.context.getPackageManager();
			packageManager.getApplicationInfo(this.tstorePackage, 0);
			// Reached only if getApplicationInfo did not throw, i.e. the package exists.
			this.installed = true;
		} catch (Exception e) {
			this.installed = false;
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
		// Unlike CheckAppInstalledTask, no PRE mode is set, so the result carries TaskResult's own
		// default for it.
		parent.handleResult(requestType, taskResult);
	}
}
