/*
 * Shows one content page fetched as JSON. onCreate checks connectivity and starts the Read task
 * only when a network is available. Read shows a progress dialog and parses the "Page Content"
 * array on a worker thread. It posts the title and description text to the views through
 * runOnUiThread. onPostExecute loads the image URL into imageViewmain and dismisses the dialog,
 * and onDestroy tears the task down.
 */
package com.evvera.churchapp;

import android.app.Activity;
import android.app.ProgressDialog;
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
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class About extends Activity {
	
	// Connection detector
    ConnectionDetector cd;	
    Boolean isInternetPresent;
	private static String url = "http://www.ministry-site.example/mobapp/wp-content/themes/twentytwelve/wp-pages.php?pid=11";
	private static final String TAG_ABOUT = "Page Content";
	private static final String IMG_NAME = "page-image-sml";
	private static final String TITLE = "page-title";
	private static final String DESCRIPTION = "page-description";
	AQuery aqabout = new AQuery(this);
	Boolean isNetworkAvailable = false;
	Read read;
	
		
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		  setContentView(R.layout.about);
		
		Button  back = (Button)  findViewById(R.id.back);		
		
		
		// creating connection detector class instance
	       cd = new ConnectionDetector(getApplicationContext());
	        
			
		isNetworkAvailable = ConnectionDetector.isNetworkAvailable(getApplicationContext());
		    
	     // Without a network only the toast appears, and the views keep whatever the layout
	     // defines.
	     if(isNetworkAvailable){	
		
		
		// Read's field initializers call findViewById, so it must be constructed after
		// setContentView above, or its view fields would be null.
		read = new Read();
		read.execute(url);
		
	     }else{
	         
	    	 Toast.makeText(About.this,"Kindly Check your internet connection",Toast.LENGTH_LONG).show();
	         
	         }
		
		
		back.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				
				finish();
				
			}
		});
		
		
	}
	
	class Read extends AsyncTask<String, Void, ArrayList<String>> {
		JSONObject jobj = null;
		InputStream is = null;
		JSONArray about = null;
		JSONObject c;
		JsonParser jparse = new JsonParser();
		ProgressDialog progressDialog ;
		ImageView img = (ImageView) findViewById(R.id.imageViewmain);
		TextView tvhead = (TextView)findViewById(R.id.tv1);
		TextView tvcontent = (TextView)findViewById(R.id.tvcontent);
		ArrayList<String> aList = new ArrayList<String>();
		String title = null;
		String image = null;

		@Override
		protected void onPreExecute() {
			
			   
			progressDialog = ProgressDialog.show(About.this, "Please wait","Content is Loading from the Internet", true);
			
		}

		@Override
		protected ArrayList<String> doInBackground(String... params) {

			try {
				
				jobj = jparse.jparser(url.toString());
				if(jobj!=null){
				aList.add("null ");
				}
				about = jobj.getJSONArray("Page Content");
				
				// Each element overwrites title and image but appends its description, so with
				// several elements the last one's title and image are kept.
				for (int j = 0; j < about.length(); j++) {

					c = about.getJSONObject(j);

					title = c.getString(TITLE);
					
					aList.add(c.getString(DESCRIPTION));
					
					image = c.getString(IMG_NAME);
				}

				// Views may only be touched on the UI thread, so the updates are posted. The
				// Runnable reads title and aList when it runs, not when it is posted.
				About.this.runOnUiThread(new Runnable() {
                    public void run() {
                    	tvhead.setText(title);  
                    	
                    	// Each pass replaces the text view's contents, so the view ends up showing
                    	// the last entry of aList, rendered from HTML with clickable links
                    	// coloured #0090ff.
                    	for (int i = 0; i < aList.size(); i++) {
                    	tvcontent.setText(Html.fromHtml(aList.get(i)));
                    	tvcontent.setLinkTextColor(Color.parseColor("#0090ff"));
                        tvcontent.setMovementMethod(LinkMovementMethod.getInstance());
						} 
                       
                     }
                 });
				
				image = image.replace("\\/", "/");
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

			
			if(aList==null){
				aList.add("No contents");
			}
			
			return aList;
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {
			
			// image stays null when the fetch or parse failed; in that case the toast below asks
			// the user to check the connection.
			aqabout.id(R.id.imageViewmain).image(image);
			progressDialog.dismiss();
			if(image == null)
				Toast.makeText(About.this,"Kindly Check your internet connection",Toast.LENGTH_LONG).show();
			
		}

	}
	
	@Override
	protected void onDestroy() {
	
		super.onDestroy();
		// Only a screen that had a network started a task.
		if(read != null){
			read.progressDialog.dismiss();
			read.cancel(true);
		}
	}


}
