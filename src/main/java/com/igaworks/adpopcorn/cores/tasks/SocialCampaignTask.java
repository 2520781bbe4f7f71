/*
 * POSTs a query string as one form field to a URL on a background thread and passes the response
 * text and a timeout flag to RequestManager.handleResult on the UI thread. Each run creates its
 * own DefaultHttpClient, sets 10-second timeouts and shuts that client down afterwards, so no
 * connection state is shared with other tasks.
 */
package com.igaworks.adpopcorn.cores.tasks;

import android.os.AsyncTask;
import android.util.Log;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class SocialCampaignTask extends AsyncTask<String, Void, Void> {

	final RequestManager parent;
	private final String tag = "getSocialCampaignTask";

	// send data ( variable )
	private int requestType;
	private String url = "";
	private String queryString;

	// get data ( response data )
	private boolean timedOut;
	private String response = "";

	public SocialCampaignTask(RequestManager parent, int requestType, String url, String queryString) {
		super();
		this.parent = parent;
		this.requestType = requestType;
		this.url = url;
		this.timedOut = false;
		this.queryString = queryString;
	}

	@Override
	protected Void doInBackground(String... params) {
		return postQuery(params);
	}

	protected Void postQuery(String... params) {
		HttpClient httpclient;
		try {
			this.parent.logger.log(tag, "url = " + this.url, Log.VERBOSE);
			this.parent.logger.log(tag, "querystring = " + this.queryString, Log.VERBOSE);
			
			// A fresh client per task, unlike GetHttpRequestTask, which uses the parent's shared
			// one.
			httpclient = new DefaultHttpClient();

			try {
				
				HttpParams httpParams = httpclient.getParams();
				// 10000 ms, i.e. 10 s, both for opening the connection and as the longest wait
				// between incoming data packets.
				HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
				HttpConnectionParams.setSoTimeout(httpParams, 10000);				
				
				HttpPost httppost = new HttpPost(url);

				List<NameValuePair> postParams = new ArrayList<NameValuePair>();
				// The whole query string is sent as the value of a single field, URL-encoded in
				// UTF-8, e.g. "a=1&b=2" goes out as querystring=a%3D1%26b%3D2.
				postParams.add(new BasicNameValuePair("querystring", this.queryString));
				httppost.setEntity(new UrlEncodedFormEntity(postParams, HTTP.UTF_8));
				HttpResponse httpresponse = httpclient.execute(httppost);

				HttpEntity resEntity = httpresponse.getEntity();

				// With no response entity, response stays "".
				if (resEntity != null) {
					try {
						response = EntityUtils.toString(resEntity);
					} finally {
						// In a finally so the entity is released even when reading the body fails.
						resEntity.consumeContent();
					}
				}
			} 
			catch (SocketTimeoutException e) {
				// Timeouts are flagged for the handler; other failures below only print the trace,
				// leaving response "" and timedOut false.
				this.timedOut = true;
				e.printStackTrace();
			} 
			catch (ConnectTimeoutException e) {
				this.timedOut = true;
				e.printStackTrace();
			} 
			catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on success, timeout and error alike, closing every connection of this
				// task's client.
				httpclient.getConnectionManager().shutdown();
			}

		} catch (Exception e) {
			// Covers only failures before the inner try, such as logging or creating the client.
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		deliverResult(result);
	}

	protected void deliverResult(Void result) {
		TaskResult taskResult = new TaskResult();
		taskResult.setTimedOut(this.timedOut);
		taskResult.setResponse(this.response);
		this.parent.handleResult(requestType, taskResult);
	}

}
