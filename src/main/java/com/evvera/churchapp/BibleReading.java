/*
 * Lists the current reading plan. onCreate starts Read on a fixed feed URL, and Read parses each
 * element of the "bible" array into four parallel lists: book name, date, logo label and child
 * value. onPostExecute shows the first date and labels four buttons with the first four logo
 * values. It wires each button to open BibleClick, passing the matching book name and child value
 * as the "text" and "text1" extras. With fewer than four complete entries the buttons stay unwired
 * and a toast appears.
 */
package com.evvera.churchapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BibleReading extends Activity {
	
	// Connection detector
    ConnectionDetector cd;	
	Boolean isInternetPresent;
	private static String url = "http://www.ministry-site.example/northshore/iphone.php";
	private static final String TAG_NEWS = "bible";
	private static final String LOGO = "logo";
	private static final String BOOK_NAME = "bookname";
	private static final String DATE = "date";
	private static final String TAG_Child= "child";
	Boolean isNetworkAvailable = false;
	Read read;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		 
		// requestWindowFeature has to run before setContentView adds content; here it also runs
		// before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.biblereading);
		
		Button  back = (Button)  findViewById(R.id.back);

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
		TextView tvdate = (TextView)findViewById(R.id.Date);
		/**
		 * Field names and view ids differ: button1 is R.id.button3, button2 is button4, button3 is
		 * button1 and button4 is button2, so entry 0 lands on the view with id button3.
		 */
		Button button1 = (Button) findViewById(R.id.button3);
		Button button2 = (Button) findViewById(R.id.button4);
		Button button3 = (Button) findViewById(R.id.button1);
		Button button4 = (Button) findViewById(R.id.button2);

		/**
		 * Index j in each list refers to the same array element, and the click handlers rely on
		 * that alignment.
		 */
		ArrayList<String> aListLOGO = new ArrayList<String>();
		ArrayList<String> aListDATE = new ArrayList<String>();
		ArrayList<String> aListBNAME = new ArrayList<String>();
		ArrayList<String> aListChild = new ArrayList<String>();
	
		@Override
		protected void onPreExecute() {

			
			progressDialog = ProgressDialog.show(BibleReading.this, "Please wait","Content is Loading from the Internet", true);

			
				}

		@Override
		protected ArrayList<String> doInBackground(String... params) {

			try {
				jobj = jparse.jparser(url.toString());
				about = jobj.getJSONArray(TAG_NEWS);

				for (int j = 0; j < about.length(); j++) {

					c = about.getJSONObject(j);
					// The adds run in this order for each element, so if a getString fails
					// partway, the earlier lists hold one more entry; aListChild, filled last, is
					// never longer than the others.
					aListBNAME.add(c.getString(BOOK_NAME));
					aListDATE.add(c.getString(DATE));
                     aListLOGO.add(c.getString(LOGO));
					aListChild.add(c.getString(TAG_Child));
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
			// The feed failed, or holds fewer books than the four buttons.
			if(aListChild.size() < 4){
				Toast.makeText(BibleReading.this,"Kindly Check your internet connection",Toast.LENGTH_LONG).show();
				return;
			}
			tvdate.setText(aListDATE.get(0));
			button1.setText(aListLOGO.get(0));
			button2.setText(aListLOGO.get(1));
			button3.setText(aListLOGO.get(2));
			button4.setText(aListLOGO.get(3));
			button1.setOnClickListener(new OnClickListener() {
              
				
				public void onClick(View arg0) {
                
					// The handlers read the lists when clicked, after the task has finished
					// filling them.
					Intent i = new Intent(getApplicationContext(),BibleClick.class);
					String text = aListBNAME.get(0);
					String text1 = aListChild.get(0);
					i.putExtra("text", text);
					i.putExtra("text1", text1);
					startActivity(i);
				}
			});
			
			button2.setOnClickListener(new OnClickListener() {
              
				
				public void onClick(View arg0) {
                
					Intent i = new Intent(getApplicationContext(),BibleClick.class);
					String text = aListBNAME.get(1);
					String text1 = aListChild.get(1);
					i.putExtra("text", text);
					i.putExtra("text1", text1);
					startActivity(i);
				}
			});
			
			button3.setOnClickListener(new OnClickListener() {
              
				
				public void onClick(View arg0) {
                
					Intent i = new Intent(getApplicationContext(),BibleClick.class);
					String text = aListBNAME.get(2);
					String text1 = aListChild.get(2);
					i.putExtra("text", text);
					i.putExtra("text1", text1);
					startActivity(i);
				}
			});

			button4.setOnClickListener(new OnClickListener() {
              
				
				public void onClick(View arg0) {
                
					Intent i = new Intent(getApplicationContext(),BibleClick.class);
					String text = aListBNAME.get(3);
					String text1 = aListChild.get(3);
					i.putExtra("text", text);
					i.putExtra("text1", text1);
					startActivity(i);
				}
			});
			
			
		}

	

}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onCreate always creates read, so it is never null here, and its dialog was set when
		// execute ran onPreExecute.
		read.progressDialog.dismiss();
		read.cancel(true);
	}

}
