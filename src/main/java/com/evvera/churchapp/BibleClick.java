/*
 * Shows one Bible chapter. onCreate builds the request URL from the "text1" extra and starts Read.
 * Read appends the URL-encoded "text" extra as the book name, fetches the "bible" JSON array and
 * keeps a chapter name and its content. onPostExecute dismisses the progress dialog and fills the
 * heading and the HTML body, or shows a toast when no content arrived. BibleReading starts this
 * screen with both extras.
 */
package com.evvera.churchapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BibleClick extends Activity {
	
	// Connection detector
    ConnectionDetector cd;
    
    Boolean isInternetPresent;
	private static String url = null;
	Boolean isNetworkAvailable = false;
	private static final String TAG_NEWS = "bible";
	private static final String CHAPTER_NAME = "chapter";
	private static final String CONTENT = "content";
	String text1 = null;
	Read read;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		  setContentView(R.layout.bibleclick);
		
		Button  back = (Button)  findViewById(R.id.back);
		
		Intent i = getIntent();
		// Receiving the Data
		 text1 = i.getStringExtra("text1");
		 // url is static, so it is rebuilt on every onCreate from the current intent's "text1"
		 // value before the task reads it.
		 url = "http://www.ministry-site.example/bibleiphone.php?chid="+text1+"&bookname=";
		
		read = new Read();
		read.execute(url);
		
		back.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				
				finish();
				
			}
		});
		
		
	}

	class Read extends AsyncTask<String, Void, ArrayList<String>> {
		JSONObject jobj = null;
		JSONArray about = null;
		JSONObject c;
		JsonParser jparse = new JsonParser();
		ProgressDialog progressDialog;
		String Cname, Content;
		TextView tvhead = (TextView)findViewById(R.id.textHEAD);
		TextView tvdesc = (TextView)findViewById(R.id.textDESC);
		/**
		 * Read is constructed after setContentView, so these view lookups see the loaded layout
		 * and the intent is the one that launched this screen.
		 */
		Intent i = getIntent();
		// Receiving the Data
		String text = i.getStringExtra("text");
		ArrayList<String> aListBNAME = new ArrayList<String>();

		@Override
		protected void onPreExecute() {

			
			progressDialog = ProgressDialog.show(BibleClick.this, "Please wait","Content is Loading from the Internet", true);

			
				}

		@Override
		protected ArrayList<String> doInBackground(String... params) {

			try {
				
				// URLEncoder uses form encoding, so a book name such as "1 John" is sent as
				// "1+John".
				jobj = jparse.jparser(url.toString()+URLEncoder.encode(text, "UTF-8"));
				
				about = jobj.getJSONArray(TAG_NEWS);
				
				// Each element overwrites Cname and Content, so only the last chapter in the array
				// is shown.
				for (int j = 0; j < about.length(); j++) {

					c = about.getJSONObject(j);

					Cname = c.getString(CHAPTER_NAME);
					
					Content = c.getString(CONTENT);
					
				}

				
			} catch (ClientProtocolException e) {

				e.printStackTrace();

			} catch (IOException e) {

				e.printStackTrace();

			} catch (JSONException e) {

				e.printStackTrace();
			}
			catch (NullPointerException ex) {
				
				ex.printStackTrace();

			}
			
			
			
			
			return aListBNAME;
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// The chapter failed to load.
			if(Content == null){
				Toast.makeText(BibleClick.this,"Kindly Check your internet connection",Toast.LENGTH_LONG).show();
				return;
			}
			tvhead.setText(Cname);
			tvdesc.setText(Html.fromHtml(Content));
			
		}

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onCreate always creates read, and execute runs onPreExecute at once on the UI thread, so
		// the dialog exists here and no null check is made.
		read.progressDialog.dismiss();
		read.cancel(true);
	}

}
