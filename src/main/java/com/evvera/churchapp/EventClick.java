/*
 * Shows one event in detail. onCreate starts Read, which fetches the whole "Events" JSON array and
 * collects description, title, tile image, feature image and date into parallel lists. The
 * intent's "texth" integer, defaulting to 0, picks which entry onPostExecute shows. That entry's
 * title, date and description appear as HTML with clickable links, and its feature image loads
 * through AQuery. If the index lies past the parsed data, only a toast appears.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventClick extends Activity {
	
	// Connection detector
    ConnectionDetector cd;
    
    Boolean isInternetPresent;
	private static String url = "http://www.ministry-site.example/mobapp/wp-content/themes/twentytwelve/wp-events.php" ;
    private static final String TAG_NEWS = "Events";
	private static final String TITLE = "events-title";
	private static final String LIMG_NAME = "events-image-tile";
	private static final String LCIMG_NAME = "events-feature-image";
	private static final String DESCRIPTION = "events-description";
	private static final String DATE = "events-date";
	Boolean isNetworkAvailable = false;
	Read read;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		  setContentView(R.layout.eventclick);
		
		Button  back = (Button)  findViewById(R.id.back);
		
		
		read = new Read();
		// execute gets no arguments; doInBackground reads the static url instead of params.
		read.execute();
		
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
		ImageView img = (ImageView) findViewById(R.id.imageViewBack);
		Intent newintent = getIntent();
        String imgUrl = newintent.getStringExtra("imgUrl");
        /**
         * texth is read when Read is constructed, so it reflects the intent that started this
         * activity; a missing extra selects the first event.
         */
        int texth = newintent.getIntExtra("texth", 0);
		List<HashMap<String, Object>> aList = new ArrayList<HashMap<String, Object>>();
		ArrayList<String> aListD = new ArrayList<String>();
		ArrayList<String> aListT = new ArrayList<String>();
		ArrayList<String> aListL = new ArrayList<String>();
		ArrayList<String> aListB = new ArrayList<String>();
		ArrayList<String> aListDate = new ArrayList<String>();
		
		
		
		@Override
		protected void onPreExecute() {

			
			progressDialog = ProgressDialog.show(EventClick.this, "Please wait","Content is Loading from the Internet", true);

			
				}

		@Override
		protected ArrayList<String> doInBackground(String... params) {

			try {
				jobj = jparse.jparser(url.toString());
				about = jobj.getJSONArray(TAG_NEWS);

				// Every event is parsed even though only one is shown, because texth picks an
				// event by its position in the array.
				for (int j = 0; j < about.length(); j++) {

					c = about.getJSONObject(j);

				
					aListD.add(c.getString(DESCRIPTION));
					
					aListT.add(c.getString(TITLE));
					
					aListL.add(c.getString(LIMG_NAME));
					
					aListB.add(c.getString(LCIMG_NAME));
					
					// The date is added last, so aListDate is never longer than the other lists
					// and can bound the index check below.
					aListDate.add(c.getString(DATE));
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

			
		

			// onPostExecute ignores this result and reads the lists held in the task's fields.
			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {
			
			
			// The feed failed, or holds no item at texth.
			if(aListDate.size() <= texth){
				progressDialog.dismiss();
				Toast.makeText(EventClick.this,"Kindly Check your internet connection",Toast.LENGTH_LONG).show();
				return;
			}
			String text = aListD.get(texth);
			String texth1 = aListT.get(this.texth);
			String date = aListDate.get(this.texth);
			TextView tvd = (TextView) findViewById(R.id.tvdesc);
			TextView tvt = (TextView) findViewById(R.id.tvtitle);
			TextView tvdate = (TextView)findViewById(R.id.tvDATE);
			ImageView img = (ImageView)findViewById(R.id.imageViewBack);
			

			
			tvt.setText(Html.fromHtml(texth1));
			tvdate.setText(Html.fromHtml(date));
			tvd.setText(Html.fromHtml(text)); 
			tvd.setLinkTextColor(Color.parseColor("#0090ff"));
            tvd.setMovementMethod(LinkMovementMethod.getInstance());

			 
			AQuery aq = new AQuery(img);
			
			// aListB holds the feature image URLs, and the one for the chosen event is loaded into
			// imageViewBack.
			aq.id(R.id.imageViewBack).image(aListB.get(texth));
			// The dialog is dismissed on both the failure and success paths, here only after the
			// views are filled.
			progressDialog.dismiss();
			
		}

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		read.progressDialog.dismiss();
		read.cancel(true);
	}
}
