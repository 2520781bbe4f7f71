/*
 * Mutable result that a request task fills and passes to RequestManager.handleResult. All four
 * fields start as false or null, so a reader sees those defaults for any field the task did not
 * set.
 */
package com.igaworks.adpopcorn.cores.tasks;

/**
 * What a task hands to RequestManager.handleResult.
 */
public class TaskResult {

	private boolean timedOut;
	private String response;
	private boolean installed;
	private boolean preMode;

	public boolean isTimedOut() {
		return timedOut;
	}

	public void setTimedOut(boolean timedOut) {
		this.timedOut = timedOut;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public boolean isInstalled() {
		return installed;
	}

	public void setInstalled(boolean installed) {
		this.installed = installed;
	}

	public boolean isPreMode() {
		return preMode;
	}

	public void setPreMode(boolean preMode) {
		this.preMode = preMode;
	}
}
