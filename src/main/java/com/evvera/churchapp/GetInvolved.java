/*
 * Builds the VOLUNTEER screen. onCreate starts a Read task that shows a progress dialog and, on a
 * worker thread, fetches a JSON feed of tile entries into four parallel lists. Then, on the UI
 * thread, it loads up to four small images into tiles and a fixed banner. It also sets click
 * listeners that start GetInvolvedClick with the text, texth, imgUrl and status extras. onDestroy
 * closes the dialog and cancels the task through the read field.
 */
package com.evvera.churchapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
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

public class GetInvolved extends Activity {
	/**
	 * doInBackground fetches url[1] and then url[0] straight from this array; the argument given
	 * to execute is ignored.
	 */
	private static String[] url = {
			"http://www.congregation.example/mobapp/wp-content/themes/twentytwelve/wp-pages.php?pid=367", // page content
			"http://congregation.example/mobapp/wp-content/themes/twentytwelve/wp-involved.php" // button entries
	};
    /**
     * These keys are read from every object in the TAG_NEWS array; LIMG_NAME feeds the tiles and
     * LCIMG_NAME becomes the imgUrl extra.
     */
    private static final String LIMG_NAME="involved-btn-image-sml";
    private static final String LCIMG_NAME="involved-btn-image-big";
    private static final String TITLE="involved-btn-title";
    private static final String TITLEMAIN="page-image-sml";
    private static final String DESCRIPTION="involved-btn-description";
    private static final String TAG_NEWS="Get Involved";
    private static final String TAG_NEWS_MAIN="Page Content";
    int i;
    /**
     * Constructed along with the activity but first used in onPostExecute, when the layout's views
     * exist.
     */
    AQuery aq = new AQuery(this); 
    Read read;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.global);
		
		Button back=(Button)findViewById(R.id.back);
		TextView tv=(TextView)findViewById(R.id.textViewActionGlobal);
		tv.setText("VOLUNTEER");			
		read = new Read();
		read.execute(url[1]);
		back.setOnClickListener(new View.OnClickListener() {			
						@Override
						public void onClick(View v) {
							
							finish();
						}
					});
	}
	/**
	 * Holds the feed state: entry k's description, title, small image URL and big image URL are at
	 * index k of aListD, aListT, aListL and aListB. doInBackground writes them and the UI thread
	 * reads them afterwards.
	 */
	class Read extends AsyncTask<String, Void, ArrayList<String>> {
		JSONObject jobj,c;
		JSONObject jobj2 = null;
		JSONArray about = null;
		JSONArray aboutmain = null;
		JsonParser jparse = new JsonParser();
		List<HashMap<String, Object>> aList = new ArrayList<HashMap<String, Object>>();	
			
		ArrayList<String> aListD = new ArrayList<String>();		
		ArrayList<String> aListT = new ArrayList<String>();	
		ArrayList<String> aListL= new ArrayList<String>();	
		ArrayList<String> aListB = new ArrayList<String>();	
		
		ProgressDialog progressDialog;
		/**
		 * Shown on the UI thread before the fetch starts; onPostExecute or onDestroy closes it.
		 */
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(GetInvolved.this,
					"Please wait", "Content is Loading from the Internet",
					true);

		}

		@Override
		protected ArrayList<String> doInBackground(String... params) {
			try {
				jobj = jparse.jparser(url[1].toString());
				about = jobj.getJSONArray(TAG_NEWS);
				
		// Appending in the order aListD, aListT, aListL, aListB means a JSONException on a missing
		// key stops the loop with aListB no longer than any other list. Index checks on aListB
		// therefore also cover aListD and aListT.
		for(int i=0;i<about.length();i++){
			
			c=about.getJSONObject(i);
			aListD.add(c.getString(DESCRIPTION));	
			aListT.add(c.getString(TITLE));
			aListL.add(c.getString(LIMG_NAME));	
			aListB.add(c.getString(LCIMG_NAME));	
		
		}
				// aboutmain is never read; it comes after the entries, so a failing page leaves
				// them in place.
				jobj2 = jparse.jparser(url[0].toString());
				aboutmain = jobj2.getJSONArray(TAG_NEWS_MAIN);					
			} catch (ClientProtocolException e) {
				// The narrower ClientProtocolException must be caught before IOException. Every
				// handler only logs, so the lists keep the entries finished before the failure,
				// for example one full entry if the second lacks its title.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException ex) {
				ex.printStackTrace();

			}
			if (aListT == null) {
				aListT.add("No contents");
			}
				
			// aListD becomes onPostExecute's result, though that method works from the fields
			// instead.
			return aListD;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(final ArrayList<String> result) {
			
			// The loop covers the entries read, none when the request failed.
			for (i = 0; i < aListL.size(); i++) {
				
				if (i == 0){
					aq.id(R.id.imageView2).image(aListL.get(i));
				}
				
				else if(i==1){
					aq.id(R.id.imageView1).image(aListL.get(i));
				}
				else if(i==2){
					aq.id(R.id.imageView3).image(aListL.get(i));
				}
				else if(i==3){
					// Only indexes 0 to 3 have a tile; later entries are read but not shown.
					aq.id(R.id.imageView4).image(aListL.get(i));
				}
			}
			
		
				// Fixed banner address, loaded whatever the feed returned.
				aq.id(R.id.imageViewMainG).image("http://congregation.example/mobapp/wp-content/uploads/2013/07/get-involved-BANNER.jpg");
				progressDialog.dismiss();
				// An empty aListB means not one entry was read in full; the tiles still get
				// listeners, which return at once.
				if(aListB.isEmpty())
					Toast.makeText(GetInvolved.this,"Kindly Check your internet connection",Toast.LENGTH_LONG).show();
				
				
				
				ImageView imageView1=(ImageView)findViewById(R.id.imageView1);
				// The tile-to-entry mapping is imageView1 to 1, imageView2 to 0, imageView3 to 2
				// and imageView4 to 3; a tile with no entry at its index opens nothing.
				imageView1.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
								// aListB needs at least two entries for index 1, and as the
								// shortest list it vouches for aListD and aListT as well.
								if(aListB.size() <= 1)
									return;
								Intent i = new Intent(getApplicationContext(),
										GetInvolvedClick.class);
							
								String textp = aListD.get(1);  
								String texth = aListT.get(1); 
								i.putExtra("text", textp);
								i.putExtra("texth", texth);	
								String sngUrl = aListB.get(1); 
								i.putExtra("imgUrl", sngUrl);	
								// GetInvolvedClick picks its first page only for "f"; "s", "k" and
								// "l" from the other tiles all select its second page.
								String status="f";
								i.putExtra("status",status);
								startActivity(i);
							
						}
					});
				ImageView imageView2=(ImageView)findViewById(R.id.imageView2);
				imageView2.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
								if(aListB.size() <= 0)
									return;
								Intent i = new Intent(getApplicationContext(),
										GetInvolvedClick.class);
							
								String textp = aListD.get(0); 
								String texth = aListT.get(0); 
								i.putExtra("text", textp);
								i.putExtra("texth", texth);	
								String sngUrl = aListB.get(0); 
								i.putExtra("imgUrl", sngUrl);	
								String status="s";
								i.putExtra("status",status);
								startActivity(i);
							
						}
					});	
				
				ImageView imageView3=(ImageView)findViewById(R.id.imageView3);
				imageView3.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
								if(aListB.size() <= 2)
									return;
								Intent i = new Intent(getApplicationContext(),
										GetInvolvedClick.class);
							
								String textp = aListD.get(2); 
								String texth = aListT.get(2);
								
								i.putExtra("text", textp);
								i.putExtra("texth", texth);	
								String sngUrl = aListB.get(2); 
								i.putExtra("imgUrl", sngUrl);	
								String status="k";
								i.putExtra("status",status);
								startActivity(i);
							
						}
					});	
				
				ImageView imageView4=(ImageView)findViewById(R.id.imageView4);		
				imageView4.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
								if(aListB.size() <= 3)
									return;
								Intent i = new Intent(getApplicationContext(),
										GetInvolvedClick.class);
							
								String textp = aListD.get(3); 
								String texth = aListT.get(3); 
								i.putExtra("text", textp);
								i.putExtra("texth", texth);	
								String imgUrl = aListB.get(3); 
								i.putExtra("imgUrl", imgUrl);	
								String status="l";
								i.putExtra("status",status);
								startActivity(i);
							
						}
					});	
				
				}
	
  }

	/**
	 * cancel(true) can interrupt the worker, and a cancelled task never reaches onPostExecute, so
	 * the dialog has to be closed here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		read.progressDialog.dismiss();
		read.cancel(true);
	}
}
