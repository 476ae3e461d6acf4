/*
 * Issues a blocking HTTP GET for a URL, decodes the body as UTF-8 and parses it as one JSON
 * object, shutting the client down afterwards.
 */
package com.evvera.churchapp;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a feed from the site and parses its body as one JSON object.
 */
public class JsonParser {

	public JSONObject jparser(String url) throws ClientProtocolException, IOException, JSONException {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse response = httpClient.execute(new HttpGet(url));
			String json = EntityUtils.toString(response.getEntity(), "UTF-8");
			// The status code is not examined, so a page that is not JSON reaches this parse and
			// throws JSONException.
			return new JSONObject(json);
		} finally {
			// Runs on success and on every exception, so each call releases its own client's
			// connections.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
