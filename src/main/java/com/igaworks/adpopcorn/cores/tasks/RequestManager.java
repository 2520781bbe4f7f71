package com.igaworks.adpopcorn.cores.tasks;

import com.igaworks.adpopcorn.cores.common.Logger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * Starts the request tasks and gets each one's result in handleResult on the UI thread.
 */
public abstract class RequestManager {

	final Logger logger = new Logger();
	/**
	 * One client, shared by every request this manager starts.
	 */
	final DefaultHttpClient httpClient = new DefaultHttpClient();

	// state of the running GetHttpRequestTask
	HttpGet httpGet;
	HttpResponse httpResponse;
	HttpEntity httpEntity;

	public RequestManager() {
		// In milliseconds: ten seconds to connect, ten seconds of silence allowed between reads.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
	}

	public void getHttpRequest(int requestType, String url) {
		// Each call starts a new task; results come back by requestType, in any order.
		new GetHttpRequestTask(this, requestType, url).execute();
	}

	public abstract void handleResult(int requestType, TaskResult result);
}
