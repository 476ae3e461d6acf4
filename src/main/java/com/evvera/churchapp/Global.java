/*
 * Shows a screen of up to four image tiles built from a remote JSON feed, and opens a detail
 * screen for the tapped tile. onCreate starts the Read task. The task's background step fills four
 * parallel lists with the description, title, small image and large image of each feed row. Its
 * onPostExecute runs on the UI thread: it loads the small images into the tiles with AQuery and
 * wires each tile to start GlobalClick with the entries at that tile's index. The lists are fields
 * of the task, so the click listeners read them after the task has ended, and onDestroy closes the
 * task's dialog and cancels it.
 */
package com.evvera.churchapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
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

public class Global extends Activity {
	/**
	 * Index 1 is the button feed that onCreate passes to the task. doInBackground reads its URLs
	 * from this array rather than from its parameters.
	 */
	private static String[] url ={"http://www.riverside-chapel.example/mobapp/wp-content/themes/twentytwelve/wp-pages.php?pid=8","http://riverside-chapel.example/mobapp/wp-content/themes/twentytwelve/wp-global-buttons.php"};
	private static final String TAG_NEWS_MAIN = "Page Content";
	private static final String TITLEMAIN = "page-image-sml";
	/**
	 * Keys of the button feed: TAG_NEWS names the top-level array, and the next four name the
	 * string fields read from each of its objects.
	 */
	private static final String TAG_NEWS = "News";
	private static final String LCIMG_NAME = "global-btn-image";
	private static final String LIMG_NAME = "global-btn-image-sml";
	private static final String TITLE = "global-btn-title";
	private static final String DESCRIPTION = "global-btn-description";
	int i;
	/**
	 * Bound to this activity; id() picks a view, and image() loads a URL into that view.
	 */
	AQuery aq = new AQuery(this);
	/**
	 * Kept in a field so that onDestroy can reach the task's dialog and cancel it.
	 */
	Read read;
	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // This must come before setContentView, because the platform throws if a window feature
		 // is requested after content is added.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
         // This call replaces the portrait request on the line above, so the screen follows the
         // device sensor.
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR); 
         setContentView(R.layout.global);
		Button  back=(Button)findViewById(R.id.back);
				// The task starts before the back listener is set. Back only finishes the
				// activity, and onDestroy then cancels the task.
				read = new Read();
				read.execute(url[1]);

			back.setOnClickListener(new OnClickListener() {
						
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
				
	}
	
	class Read extends AsyncTask<String, Void, ArrayList<String>>
	{
		ProgressDialog progressDialog;
		  JSONObject c,jobj2 = null,jobj;
	        JSONArray about = null,aboutmain = null;
	        JsonParser jparse = new JsonParser();
	    	List<HashMap<String, Object>> aList = new ArrayList<HashMap<String, Object>>();
	    	/**
	    	 * Index k of aListD, aListT, aListL and aListB all come from feed element k, because
	    	 * the four adds run together for each element. If a field is missing partway through,
	    	 * JSONException stops the loop, and the lists filled before that field can end one
	    	 * entry longer than the rest.
	    	 */
	    	ArrayList<String> aListDemo=new ArrayList<String>(),aListD=new ArrayList<String>(),aListT=new ArrayList<String>(),aListL=new ArrayList<String>(),aListB=new ArrayList<String>();
	    	String bmage=null;
	    	@Override
				protected void onPreExecute() {
					// The fourth argument makes the dialog indeterminate. It is created on the UI
					// thread before the background step starts and is dismissed in onPostExecute.
					progressDialog = ProgressDialog.show(Global.this, "Please wait", 
							"Content is Loading from the Internet", true);
				}



				@Override
				protected ArrayList<String> doInBackground(String... arg0) {
					try {

						// Both feeds are fetched in one pass; the page comes after the button rows,
						// so a failing page leaves them in place.
						jobj = jparse.jparser(url[1].toString());
						// If jobj is null this throws NullPointerException, which is caught below.
						// A missing key throws JSONException instead. Either way the rows and the
						// page fetch are skipped, and the lists stay empty.
						about = jobj.getJSONArray(TAG_NEWS);
						for (int j = 0; j< about.length(); j++) {
							c = about.getJSONObject(j);
								aListD.add(c.getString(DESCRIPTION));
							    aListT.add(c.getString(TITLE));
							    aListL.add(c.getString(LIMG_NAME));
							    aListB.add(c.getString(LCIMG_NAME));
						}
						jobj2 = jparse.jparser(url[0].toString());
						aboutmain = jobj2.getJSONArray(TAG_NEWS_MAIN);
					} catch (ClientProtocolException e) {

						// Each failure is logged and swallowed, so onPostExecute still runs with
						// whatever rows were read.
						e.printStackTrace();
					} 
					catch (IOException e) {

						e.printStackTrace();
					}


					catch(JSONException e)
					{
						e.printStackTrace();
					}
					catch(NullPointerException ex)
					{
						ex.printStackTrace();

					}
					if(aListT==null)
						aListT.add("No contents");
					return aListD;
				}

				protected void onPostExecute(ArrayList<String> result) {

				
					
				// The loop is bounded by the items read, and only the first four items have an
				// image view; a fifth or later item is skipped.
				for(i=0;i<aListL.size();i++)
				{
				    if (i==0)
					{
						aq.id(R.id.imageView1).image(aListL.get(i));
					}
				    else if (i==1)
					{
						aq.id(R.id.imageView2).image(aListL.get(i));
					}
				    else if (i==2)
					{
						aq.id(R.id.imageView3).image(aListL.get(i));
					}
				    else if (i==3)
					{
						aq.id(R.id.imageView4).image(aListL.get(i));
					}
				}
				
				
				// These are final so the anonymous listeners below can use them. They are looked
				// up after the task ends, on the UI thread.
				final ImageView view = (ImageView) findViewById(R.id.imageViewMainG);
				final ImageView imageView1 = (ImageView) findViewById(R.id.imageView1);
				final ImageView imageView2 = (ImageView) findViewById(R.id.imageView2);
				final ImageView imageView3 = (ImageView) findViewById(R.id.imageView3);
				final ImageView imageView4 = (ImageView) findViewById(R.id.imageView4);
				
				
				// The header image is a fixed address; it is not taken from either feed.
				aq.id(R.id.imageViewMainG)
				.image("http://riverside-chapel.example/mobapp/wp-content/uploads/2013/06/global-feature.jpg");
				progressDialog.dismiss();
				// An empty aListB means not one row was read, for example with no network or a
				// missing array key. The hint is shown, and the tiles still get listeners, which
				// then return at once.
				if(aListB.isEmpty())
					Toast.makeText(Global.this,"Kindly Check your internet connection",Toast.LENGTH_LONG).show();

				// Each tile opens the detail screen with the text, title and large image at its
				// own index; a tile whose item the feed did not supply opens nothing.
				imageView1.setOnClickListener(new OnClickListener() {
					
					

					@Override
					public void onClick(View arg0) {
						// Worked example: with three feed rows, aListB.size() is 3. This check
						// passes for tile 1 because 3 > 0, while tile 4's check returns because 3
						// <= 3.
						if(aListB.size() <= 0)
							return;
						// This local i shadows the activity's field i inside the listener.
						Intent i = new Intent(getApplicationContext(),
								GlobalClick.class);
						
						String textp = aListD.get(0);
						String texth = aListT.get(0);

						
						// The extra keys text, texth and imgUrl must match the names GlobalClick
						// reads in onCreate.
						i.putExtra("text", textp);
						i.putExtra("texth", texth);
						
						String sngUrl = aListB.get(0);
						i.putExtra("imgUrl", sngUrl);
						
					
						
						startActivity(i);

					}
				});
				imageView2.setOnClickListener(new OnClickListener() {
					

					@Override
					public void onClick(View arg0) {
						if(aListB.size() <= 1)
							return;
						Intent i = new Intent(getApplicationContext(),
								GlobalClick.class);
						
						String textp = aListD.get(1);
						String texth = aListT.get(1);

						
						i.putExtra("text", textp);
						i.putExtra("texth", texth);
						
						String sngUrl = aListB.get(1);
						i.putExtra("imgUrl", sngUrl);
						
						startActivity(i);

					}
				});
				imageView3.setOnClickListener(new OnClickListener() {
					
					

					@Override
					public void onClick(View arg0) {
						if(aListB.size() <= 2)
							return;
						Intent i = new Intent(getApplicationContext(),
								GlobalClick.class);
						
						String textp = aListD.get(2);
						String texth = aListT.get(2);

						
						i.putExtra("text", textp);
						i.putExtra("texth", texth);
						
						String sngUrl = aListB.get(2);
						i.putExtra("imgUrl", sngUrl);
						
					
						
						startActivity(i);

					}
				});
				imageView4.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if(aListB.size() <= 3)
							return;
						Intent i = new Intent(getApplicationContext(),
								GlobalClick.class);
						
						String textp = aListD.get(3);
						String texth = aListT.get(3);

						
						i.putExtra("text", textp);
						i.putExtra("texth", texth);
						
						String imgUrl = aListB.get(3);
						i.putExtra("imgUrl", imgUrl);
						
						
						startActivity(i);

					}
				});
				
				
			}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		read.progressDialog.dismiss();
		// cancel(true) interrupts the background step if it is still running and keeps
		// onPostExecute from running.
		read.cancel(true);
	}

}
