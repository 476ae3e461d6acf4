/*
 * Lists podcast episodes from a JSON feed and opens PodcastClick for the one tapped. Read
 * downloads the feed through JsonParser in the background and fills parallel lists of preacher,
 * name, location, mp3 and date from each entry of the "podcast" array. Only when every entry has
 * been read does it post a Runnable to the UI thread, which turns the lists into rows and sets the
 * ListView's adapter. onPostExecute then warns when no adapter was set and wires row clicks, which
 * pass that row's fields to the player screen as extras.
 */
package com.evvera.churchapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Podcast extends Activity {
	private static final String TAG_NEWS = "podcast";
	private static final String LOCATION = "location";
    private static final String TITLE = "name";
    private static final String PREACHER = "preacher";
    private static final String DATE= "date";
    private static final String MP3= "mp3";
	private static String url = "http://www.sample-org.example/media/wp-content/themes/sitemedia/iphonemedia.php";
	JSONObject c;
	Boolean isNetworkAvailable = false;
	
	int i;
	private int[] prodcastIds = { R.drawable.image1, R.drawable.image2 , R.drawable.image3 , R.drawable.image4 , R.drawable.image5 , R.drawable.image6 };

	JSONObject jobj = null;
	 String json = "";
	InputStream is = null;
	JSONArray about = null;
	JsonParser jparse = new JsonParser();
	
	ConnectionDetector cd;
	Boolean isInternetPresent;
	Read read;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prepodcast);
		
		Button back = (Button) findViewById(R.id.back);
		ArrayList<String> aListtest = new ArrayList<String>();
		
			
			// Read finds a view in a field initializer, so it is built after setContentView.
			// doInBackground ignores the url passed here and reads the field directly.
			read = new Read();
			read.execute(url);
			
			
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {      
		switch (menuItem.getItemId()) {
		default:
			return true;
		}
	}
	class Read extends AsyncTask<String,Void,ArrayList<String>>{
		ProgressDialog progressDialog;
		SimpleAdapter adapter;
		Bitmap[] bmp;
		List<HashMap<String,Object>> aList = new ArrayList<HashMap<String,Object>>();
		 ArrayList<String> aListDate = new ArrayList<String>();
		ArrayList<String> aListD = new ArrayList<String>();
		 ArrayList<String> aListT = new ArrayList<String>();
		 ArrayList<String> aListL = new ArrayList<String>();
		 ArrayList<String> aListB = new ArrayList<String>();
		 ImageView flag = (ImageView) findViewById(R.id.flag);
		 String bmage = null;
		 String image=null;
		
		@Override
		protected void onPreExecute() {
			
			
			progressDialog = ProgressDialog.show(Podcast.this, "Please wait", "Content is Loading from the Internet", true);

		}
		@Override
		protected ArrayList<String> doInBackground(String... arg0) {
			

			try {
				// A null parser result makes getJSONArray throw NullPointerException, which is
				// caught below.
				jobj = jparse.jparser(url);

				about = jobj.getJSONArray(TAG_NEWS);

				for (int j = 0; j < about.length(); j++) {
					c = about.getJSONObject(j);

					
					aListD.add(c.getString(PREACHER));
					aListT.add(c.getString(TITLE));
					aListL.add(c.getString(LOCATION));
					aListB.add(c.getString(MP3));
					aListDate.add(c.getString(DATE));
				}
						// This is posted only after the loop ends without an exception, so a
						// partly read feed shows no rows. Because it is queued on the main looper
						// before AsyncTask queues onPostExecute, the adapter is already set by the
						// time onPostExecute checks it.
						runOnUiThread(new Runnable(){

							List<HashMap<String,String>> aList = new ArrayList<HashMap<String,String>>();
							
							@Override
							public void run() {
								// The loop counts with the activity field i. It makes one row per
								// entry, in feed order, so a row's position is also its index in
								// every list.
								for(i=0;i<aListT.size();i++)  {

									final HashMap<String,String> hm = new HashMap<String,String>();

									hm.put("txt", aListT.get(i));
									hm.put("cur", aListD.get(i));
									// The third line of each row joins date and location with a
									// hyphen: date d and location l give "d-l".
									hm.put("mur", aListDate.get(i)+"-"+aListL.get(i));
									aList.add(hm);

									
							}	
						
							final String[] from = {"txt","cur","mur"};
							
							final int[] to = { R.id.txt, R.id.cur, R.id.mur};
							// The from and to arrays pair by index: "txt" fills R.id.txt, "cur"
							// fills R.id.cur and "mur" fills R.id.mur in each R.layout.podcast
							// row.
							SimpleAdapter adapter = new AlternateRowCursorAdaptor(getBaseContext(),aList,R.layout.podcast,from,to);
							ListView listView = (ListView) findViewById(R.id.listview);
							listView.setBackgroundColor(Color.TRANSPARENT);
							listView.setAdapter(adapter);
							
						
							}
						});
				
			} 
			catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			catch (NullPointerException ex) {
				ex.printStackTrace();
			}
			
			if(aListT==null)
			{
				aListT.add("No contents");
			}
			
			// The returned list is not used; onPostExecute reads the task's own lists.
			return aListD;
		}
		
		@Override
		protected void onPostExecute(ArrayList<String> result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			ListView listView = (ListView) findViewById(R.id.listview);
			// The list is filled only when the whole feed was read.
			if(listView.getAdapter() == null)
				Toast.makeText(Podcast.this,"Kindly Check your internet connection",Toast.LENGTH_LONG).show();
			// The listener is set even when loading failed; an empty list has no rows to tap.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    @Override
			    public void onItemClick(AdapterView<?> arg0, View arg1,
			            int pos, long arg3)
			    {
			        Intent i = new Intent(getApplicationContext(), PodcastClick.class);  
			        
			        // pos indexes the parallel lists directly. "text" carries the preacher,
			        // "texth" the name, "imgUrl" the mp3 value and "date" the date.
			        String textp = aListD.get(pos);
			        String texth = aListT.get(pos);
			        i.putExtra("text", textp);    
			        i.putExtra("texth", texth);  
			        
			        String sngUrl = aListB.get(pos);
			        i.putExtra("imgUrl", sngUrl);
			        
			        String date = aListDate.get(pos); 
			        i.putExtra("date", date);
			        startActivity(i);  
			    }
			});
			
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog from outliving the window if the activity closes during
		// the load. If the task is still running, cancel(true) means onPostExecute is not called.
		read.progressDialog.dismiss();
		read.cancel(true);
	}
}
