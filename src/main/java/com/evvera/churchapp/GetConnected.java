/*
 * Builds the CONNECT screen. onCreate sets the global layout and starts a Read task. Read shows a
 * progress dialog and downloads a JSON feed of tile entries on a worker thread. Back on the UI
 * thread, it loads the first four entries' small images into tiles, loads a fixed banner and wires
 * each tile to open GetConnectedClick. Entry data moves through four parallel lists in Read and
 * then into the intent extras text, texth, imgUrl and status. onDestroy uses the read field to
 * dismiss the dialog and cancel the task.
 */
package com.evvera.churchapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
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

public class GetConnected extends Activity {
	/**
	 * doInBackground reads this array directly, url[1] and then url[0]; the address passed to
	 * execute is not used.
	 */
	private static String[] url = {
			"http://www.congregation.example/mobapp/wp-content/themes/twentytwelve/wp-pages.php?pid=349", // page content
			"http://www.congregation.example/mobapp/wp-content/themes/twentytwelve/wp-connected.php" // button entries
	};
    /**
     * These keys are looked up in each object of the TAG_NEWS array; the small image fills a tile
     * and the big one travels to the detail screen as imgUrl.
     */
    private static final String LIMG_NAME="connected-btn-image-sml";
    private static final String LCIMG_NAME="connected-btn-image-big";
    private static final String TITLE="connected-btn-title";
    private static final String TITLEMAIN="page-image-sml";
    private static final String DESCRIPTION="connected-btn-description";
    private static final String TAG_NEWS="Get Connected";
    private static final String TAG_NEWS_MAIN="Page Content";
    int i;
    /**
     * Created with the activity during construction, but it only looks up views in onPostExecute,
     * after setContentView has run.
     */
    AQuery aqconnected = new AQuery(this); 
    Read read;
  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.global);
		ImageView imageViewMain=(ImageView)findViewById(R.id.imageViewmain);
		ImageView imageView1=(ImageView)findViewById(R.id.imageView1);
		ImageView imageView2=(ImageView)findViewById(R.id.imageView2);
		ImageView imageView3=(ImageView)findViewById(R.id.imageView3);
		Button back=(Button)findViewById(R.id.back);
		TextView tv=(TextView)findViewById(R.id.textViewActionGlobal);
		tv.setText("CONNECT");	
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
	 * Entry k's description, title, small image URL and big image URL sit at index k of aListD,
	 * aListT, aListL and aListB; doInBackground fills them on a worker thread and onPostExecute
	 * reads them on the UI thread after it returns.
	 */
	class Read extends AsyncTask<String, Void, ArrayList<String>> {
		JSONObject jobj,c;
		JSONObject jobj2 = null;
		JSONArray about = null;
		JSONArray aboutmain = null;
		JsonParser jparse = new JsonParser();
		List<HashMap<String, Object>> aList = new ArrayList<HashMap<String, Object>>();	
		ArrayList<String> aListDemo = new ArrayList<String>();
		ArrayList<Bitmap> bmp = new ArrayList<Bitmap>();
		ArrayList<String> aListD = new ArrayList<String>();		
		ArrayList<String> aListT = new ArrayList<String>();	
		ArrayList<String> aListL= new ArrayList<String>();	
		ArrayList<String> aListB = new ArrayList<String>();	
	
		ProgressDialog progressDialog;
		/**
		 * Runs on the UI thread before doInBackground; the dialog is indeterminate and is
		 * dismissed in onPostExecute or onDestroy.
		 */
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(GetConnected.this,
					"Please wait", "Content is Loading from the Internet",
					true);

		}

		@Override
		protected ArrayList<String> doInBackground(String... params) {
			try {
				jobj = jparse.jparser(url[1].toString());
				about = jobj.getJSONArray(TAG_NEWS);
		// Each entry appends to aListD, aListT, aListL and aListB in that order. A missing key
		// throws JSONException and ends the loop mid-entry, so aListB is never longer than the
		// other three, which the click guards rely on.
		for(int i=0;i<about.length();i++){
			c=about.getJSONObject(i);
			aListD.add(c.getString(DESCRIPTION));	
			aListT.add(c.getString(TITLE));
			aListL.add(c.getString(LIMG_NAME));	
			aListB.add(c.getString(LCIMG_NAME));	
		
		}
				// aboutmain is fetched but never read; it comes after the entries, so a failing
				// page leaves them in place.
				jobj2 = jparse.jparser(url[0].toString());
				aboutmain = jobj2.getJSONArray(TAG_NEWS_MAIN);
			} catch (ClientProtocolException e) {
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
				
			// The returned list is aListD itself and reaches onPostExecute as result, though that
			// method reads the fields directly.
			return aListD;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(final ArrayList<String> result) {
			
			// The loop covers the entries read, none when the request failed.
			for (i = 0; i < aListL.size(); i++) {
				
				// Index 0 goes to imageView2 and index 1 to imageView1, as in the click mapping
				// below.
				if (i == 0){
					aqconnected.id(R.id.imageView2).image(aListL.get(i));
				}
				
				else if(i==1){
					aqconnected.id(R.id.imageView1).image(aListL.get(i));
				}
				else if(i==2){
					aqconnected.id(R.id.imageView3).image(aListL.get(i));
				}
				else if(i==3){
					aqconnected.id(R.id.imageView4).image(aListL.get(i));
				}
			}
			
				final ImageView imageViewBanner=(ImageView)findViewById(R.id.imageViewMainG);
				final ImageView imageView1=(ImageView)findViewById(R.id.imageView1);
				final ImageView imageView2=(ImageView)findViewById(R.id.imageView2);
				final ImageView imageView3=(ImageView)findViewById(R.id.imageView3);
				final ImageView imageView4=(ImageView)findViewById(R.id.imageView4);	
				// The banner comes from a fixed address, so it loads even when the feed fetch
				// failed.
				aqconnected.id(R.id.imageViewMainG).image("http://congregation.example/mobapp/wp-content/uploads/2013/07/get-connected-BANNER.jpg");
				progressDialog.dismiss();				
				// An empty aListB means no entry was read in full; the listeners below are still
				// set and simply return.
				if(aListB.isEmpty())
					Toast.makeText(GetConnected.this,"Kindly Check your internet connection",Toast.LENGTH_LONG).show();
				// The tile-to-entry mapping is imageView1 to 1, imageView2 to 0, imageView3 to 2
				// and imageView4 to 3. A tile opens nothing when the feed has fewer entries than
				// its index needs.
				imageView1.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
								// Guarding on aListB is enough: it is the shortest list, so
								// whenever it has index 1, aListD and aListT do too.
								if(aListB.size() <= 1)
									return;
								Intent i = new Intent(getApplicationContext(),
										GetConnectedClick.class);
							
								String textp = aListD.get(1); 
								String texth = aListT.get(1); 
								i.putExtra("text", textp);
								i.putExtra("texth", texth);
								String sngUrl = aListB.get(1); 
								i.putExtra("imgUrl", sngUrl);	
								// GetConnectedClick only tests for "f", which picks its first
								// page; the other tiles' statuses all lead to its second page.
								String status="f";
								i.putExtra("status",status);
								startActivity(i);
							
						}
					});
				imageView2.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
								if(aListB.size() <= 0)
									return;
								Intent i = new Intent(getApplicationContext(),
										GetConnectedClick.class);
							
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
				imageView3.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
								if(aListB.size() <= 2)
									return;
								Intent i = new Intent(getApplicationContext(),
										GetConnectedClick.class);
							
								String textp = aListD.get(2); 
								String texth = aListT.get(2); 
								i.putExtra("text", textp);
								i.putExtra("texth", texth);
								String sngUrl = aListB.get(2); 

								i.putExtra("imgUrl", sngUrl);	
								String status="d";
								i.putExtra("status",status);	
								startActivity(i);
							
						}
					});	
				imageView4.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
								if(aListB.size() <= 3)
									return;
								Intent i = new Intent(getApplicationContext(),
										GetConnectedClick.class);
							
								String textp = aListD.get(3); 
								String texth = aListT.get(3); 
								i.putExtra("text", textp);
								i.putExtra("texth", texth);
								String imgUrl = aListB.get(3); 
								i.putExtra("imgUrl", imgUrl);	
								String status="k";
								i.putExtra("status",status);
								startActivity(i);
							
						}
					});	
		}
		
	
  }

	/**
	 * cancel(true) may interrupt the worker thread, and a cancelled task does not run
	 * onPostExecute, so a finished activity's tiles get no images or listeners.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		read.progressDialog.dismiss();
		read.cancel(true);
	}
}
