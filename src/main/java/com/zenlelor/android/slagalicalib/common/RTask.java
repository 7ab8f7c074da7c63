/*
 * Sends one HTTP POST on a background thread and hands the response body to an OnResultEvent on
 * the UI thread. The request body is either the given HttpEntity or, when none was given, a JSON
 * object built from the ApiParams passed to execute. The callback gets the body text on status
 * 200, an empty string for any other status, and null when the request throws.
 */
package com.zenlelor.android.slagalicalib.common;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class RTask extends AsyncTask<ApiParams, Void, String>{
	private final static String TAG = "RTask";

	private String url;
	private OnResultEvent event;
	private boolean isPOST = true;
	private HttpEntity httpEntity;

	public RTask(String url, OnResultEvent eventC) {
		this(url, eventC, null);
	}

	public RTask(String url, OnResultEvent eventC, HttpEntity httpEntity) {
		new StringBuilder("URL: ").append(url);
		this.url = url;
		this.event = eventC;		
		this.httpEntity = httpEntity;
	}

	@Override
	protected void onPostExecute(String result) {
		if (event != null) event.Notify(result);
	}

	@Override
	protected String doInBackground(ApiParams... params) {
		if (isPOST) {
			if (params.length == 0) 
				return executePOST(null);
			else
				return executePOST(params[0]);
		}
		else {
			return "";
		}
	}

	private String executePOST(ApiParams values) {
		HttpClient mHttpClient = new DefaultHttpClient();
		HttpPost request = new HttpPost(this.url);

		HttpResponse response;

		try {

			// Each key and value of the params becomes a JSON string field, sent as UTF-8 with
			// JSON Accept and Content-type headers; for example the pair lvl and 3 is sent as
			// {"lvl":"3"}.
			if(httpEntity == null) {
				JSONObject jsonParam = getJsonObjectFromList(values);
				
				StringEntity entity = new StringEntity(jsonParam.toString(), HTTP.UTF_8);
				request.setEntity(entity);
				request.setHeader("Accept", "application/json");
				request.setHeader("Content-type", "application/json");

			} else {
				request.setEntity(httpEntity);			
			}


			response = mHttpClient.execute(request);
			int status = response.getStatusLine().getStatusCode();

			if (status == HttpStatus.SC_OK) {

				String data = "";
				InputStream content = response.getEntity().getContent();
				BufferedReader rd = new BufferedReader (new InputStreamReader(content));
				String line = "";
				// Lines are joined with no separator, so a body with ab and cd on two lines
				// becomes abcd.
				while ((line = rd.readLine()) != null) {
					data += line;
				}
				rd.close();
				return data;
			}

		} catch (Exception ex) {
			return null;
		} finally {
			// Runs on every path, so each task's client is shut down after its one request.
			mHttpClient.getConnectionManager().shutdown();
		}
		return "";
	}
	private static JSONObject getJsonObjectFromList(ApiParams arr) throws JSONException
	{
		JSONObject json = new JSONObject();
		for (Map.Entry<String, String> entry : arr.entrySet())
		{
			json.put(entry.getKey(), entry.getValue());
		}
		return json;
	}
}
