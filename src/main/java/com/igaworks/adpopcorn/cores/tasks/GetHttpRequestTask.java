/*
 * Runs an HTTP GET on a background thread through RequestManager's shared httpClient and reports
 * the body text and a timeout flag to RequestManager.handleResult on the UI thread. The request,
 * response and entity are stored in RequestManager's own fields, so that state is shared with the
 * parent and with any other task that sets those fields.
 */
package com.igaworks.adpopcorn.cores.tasks;

import android.os.AsyncTask;
import android.util.Log;

import java.net.SocketTimeoutException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.util.EntityUtils;

class GetHttpRequestTask extends AsyncTask<String, Void, Void> {

  private final String tag = "GetHttpRequestTask";

  final RequestManager parent;

  // send data ( variable )
  private int requestType;
  private String url = "";
  
  // get data ( response data )
  private boolean timedOut;
  private String response = "";
  

  GetHttpRequestTask(RequestManager parent, int requestType, String url) {
    super();
    this.parent = parent;
    this.requestType = requestType;
    this.url = url;
    this.timedOut = false;
  }

  @Override
  protected Void doInBackground(String... params) {
    return fetch(params);
  }

  protected Void fetch(String... params) {
    try {
    	
      this.parent.logger.log(this.tag, "requestType = " + this.requestType, Log.VERBOSE);
      this.parent.logger.log(this.tag, "url = " + this.url, Log.VERBOSE);
      
      this.parent.httpGet = new HttpGet(this.url);
      
      // Uses the parent's client, so its connection and timeout settings apply here.
      this.parent.httpResponse = this.parent.httpClient.execute(this.parent.httpGet);
      this.parent.httpEntity = this.parent.httpResponse.getEntity();
      
      // Reads the whole body as a string; consumeContent then releases the connection so the
      // shared client can reuse it.
      this.response = EntityUtils.toString(this.parent.httpEntity);
      this.parent.httpEntity.consumeContent();
      
    } catch (SocketTimeoutException e) {
      this.timedOut = true;
    } catch (ConnectTimeoutException e) {
      this.timedOut = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    deliverResult(result);
  }

  /**
   * Runs on the UI thread after fetch has finished.
   */
  protected void deliverResult(Void result) {
    TaskResult taskResult = new TaskResult();
    taskResult.setTimedOut(this.timedOut);
    taskResult.setResponse(this.response);
    this.parent.handleResult(requestType, taskResult);
  }

}
