/*
 * Shows the detail page for one CONNECT tile. onCreate puts the texth extra and a fixed heading on
 * the globalclick layout, then a Read task fetches a page feed chosen by the status extra. On the
 * UI thread it renders the first description as HTML with clickable links and loads the imgUrl
 * image. A progress dialog covers the fetch, and onDestroy dismisses it and cancels the task.
 */
package com.evvera.churchapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetConnectedClick extends Activity {
	/**
	 * Index 0 is fetched when status equals "f" ignoring case, and index 1 otherwise.
	 */
	private static String[] url = {
			"http://www.congregation.example/mobapp/wp-content/themes/twentytwelve/wp-pages.php?pid=356", // used for status "f"
			"http://www.congregation.example/mobapp/wp-content/themes/twentytwelve/wp-pages.php?pid=351" // used for every other status
	};
    private static final String DESCRIPTION="page-description";
    private static final String TAG_NEWS="Page Content";
    
    AQuery aqclk = new AQuery(this);
    String imgUrl;
    Read read;
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.globalclick);
		final Intent i=getIntent();
		
		imgUrl=i.getStringExtra("imgUrl");
		String texth=i.getStringExtra("texth");
		TextView tvhead=(TextView)findViewById(R.id.tvheadglo);
		TextView tvhead2=(TextView)findViewById(R.id.textView10);
		tvhead.setText(texth);
		tvhead2.setText("CONNECT");
		Button back=(Button)findViewById(R.id.back);
	
		
		
		// Read's field initializers call findViewById and getIntent, so the task must be built
		// after setContentView.
		read = new Read();
		read.execute();
		
		back.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {

				finish();
			}
		});
	}
	class Read extends AsyncTask<String, Void, ArrayList<String>> {
		JSONObject jobj,c;
		JSONArray about = null;
		JSONArray aboutmain = null;
		JsonParser jparse = new JsonParser();
		ArrayList<String> aList = new ArrayList<String>();	
		ProgressDialog progressDialog;
		ImageView img=(ImageView)findViewById(R.id.imageViewGlM);		
		Intent i=getIntent();
		/**
		 * Read once, when the task is built; an intent without a status extra leaves it null.
		 */
		String status=i.getStringExtra("status");

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(GetConnectedClick.this,
					"Please wait", "Content is Loading from the Internet",
					true);

		}

		@Override
		protected ArrayList<String> doInBackground(String... params) {
			
			try {
				// A null status throws NullPointerException here, which the catch below takes, so
				// aList stays empty and the user sees the connection toast.
				if(status.equalsIgnoreCase("f")){
					jobj = jparse.jparser(url[0].toString());	
				}
				else{
					jobj = jparse.jparser(url[1].toString());	
				}
				
				about = jobj.getJSONArray(TAG_NEWS);		  
		for(int i=0;i<about.length();i++){			
			c=about.getJSONObject(i);
			// Each object must hold the description key; a missing one throws JSONException and
			// keeps only the descriptions read before it.
			aList.add(c.getString(DESCRIPTION));				
		
		}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException ex) {
				ex.printStackTrace();

			}
			return aList;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(ArrayList<String> result) {
				
					// Dismissed before the empty check so the dialog closes on both outcomes.
					progressDialog.dismiss();
					TextView tvhead3=(TextView)findViewById(R.id.tvdescglo);
					// Only the first description is shown. If the fetch failed, aList is empty and
					// the screen says so.
					if(aList.isEmpty()){
						Toast.makeText(GetConnectedClick.this,"Kindly Check your internet connection",Toast.LENGTH_LONG).show();
						return;
					}
					tvhead3.setText(Html.fromHtml(aList.get(0)));
					tvhead3.setLinkTextColor(Color.parseColor("#0090ff"));
					tvhead3.setMovementMethod(LinkMovementMethod.getInstance());	
					// The header image is loaded only after a description was read; on failure the
					// image view keeps whatever the layout gave it.
					aqclk.id(R.id.imageViewGlM).image(imgUrl);
		}
		
	
  }

	@Override
	protected void onDestroy() {
		// After cancel(true) the task skips onPostExecute, so the dialog is closed here instead.
		super.onDestroy();
		read.progressDialog.dismiss();
		read.cancel(true);
	}
}
