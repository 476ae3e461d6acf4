/*
 * Runs the home screen: a grid of up to eight image tiles from a remote JSON feed, plus a
 * sectioned side-drawer menu of links and screens. onCreate starts a polling thread that posts a
 * connectivity check to the UI thread every three seconds. It also starts the Read task, which
 * fills imageurl and tit by index in the background and then, in onPostExecute, builds the menu
 * and grid adapters and their click handlers. A tapped tile is mapped to an intent action by its
 * title, and a tapped menu row by its position. onDestroy stops the poller through isRunning and
 * cancels the task.
 */
package com.evvera.churchapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	JSONObject c;
	ConnectionDetector cd;
	SimpleSideDrawer slide_me;
	Timer timer,timer1;
	private static String url = "http://riverside-chapel.example/mobapp/wp-content/themes/twentytwelve/wp-home-tiles.php";

	/**
	 * TAG_ABOUT names the feed's array; IMAGE and TITLE are the string fields read from each of
	 * its elements.
	 */
	private static final String TAG_ABOUT = "Home Tiles";
	private static final String IMAGE = "home-tiles-image";
	private static final String TITLE = "home-tiles-title";

	String[] mThumbIds={"http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/Sunday-Plus1TILE-.jpg",
			"http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/get-connected-BANNER.jpg",
			"http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/Sunday-Plus1TILE-.jpg",
			"http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/Sunday-Plus1TILE-.jpg",
			"http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/Sunday-Plus1TILE-.jpg",
			"http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/Sunday-Plus1TILE-.jpg",
			"http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/Sunday-Plus1TILE-.jpg",
			"http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/Sunday-Plus1TILE-.jpg",
			"http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/Sunday-Plus1TILE-.jpg",
			"http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/Sunday-Plus1TILE-.jpg",
			"http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/Sunday-Plus1TILE-.jpg",
			"http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/Sunday-Plus1TILE-.jpg",
			"http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/Sunday-Plus1TILE-.jpg",
			"http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/Sunday-Plus1TILE-.jpg",};
	
	JSONObject jobj = null;

	String json = "";

	InputStream is = null;

	/**
	 * This activity, used as the context when displayData builds its dialog.
	 */
	final Context context=this;
	int status=0;
	final Handler handler = new Handler();
	JSONArray about = null;
	/**
	 * Created during field initialisation on the UI thread, so runnables that the poller thread
	 * posts here run on the UI thread.
	 */
	Handler mHandler = new Handler();
	/**
	 * Volatile so the poller thread sees the false written by onDestroy on the UI thread.
	 */
	volatile boolean isRunning=true;
	/**
	 * Remembered so that displayData opens no second dialog while one is still showing.
	 */
	AlertDialog alertDialog;
	Read read;
		
	JsonParser jparse = new JsonParser();

	/**
	 * Holds at most eight tiles; further feed entries are left out.
	 */
	String[] imageurl = new String[8];
	/**
	 * tit[k] and imageurl[k] come from the same feed element k. Slots the feed does not fill stay
	 * null.
	 */
	String[] tit = new String[8];
	/**
	 * The list listener's cases 1 to 3 and 5 to 12 line up with these three and eight rows when
	 * positions 0 and 4 are the section headers.
	 */
	private static String[] values = new String[] { "Instagram","Facebook",
			"Visit Website" };
	private static String[] values1 = new String[] { "About Us", "Events",
			"News", "Sunday + 1","Volunteer","Connect","Bible Reading","Podcast" };

	ArrayList<String> list=new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		GridView view = (GridView) findViewById(R.id.gridView1);

		Button btn = (Button) findViewById(R.id.slider);

		slide_me = new SimpleSideDrawer(this);
		// The drawer's left panel uses the left_menu layout; the slider button toggles it.
		slide_me.setLeftBehindContentView(R.layout.left_menu);



	
		// checks the network connection every three seconds
		new Thread(new Runnable()
		{
			public void run()
			{

				// onDestroy clears isRunning, which ends the loop.
				while(isRunning)
				{
					try
					{

						// The thread sleeps first, so the first check runs three seconds after
						// start. An interrupt is swallowed by the catch below, and the loop
						// carries on while isRunning holds.
						Thread.sleep(3000);

						// Posting moves displayData to the UI thread, where the dialog and toast
						// must be created.
						mHandler.post(new Runnable() {

							@Override
							public void run()
							{
								// With no network, a dialog and toast appear every three seconds
								// unless the last dialog still shows.
								if(isRunning)
									displayData();
							}
						});
					}
					catch (Exception e) {
					}
				}
			}
		}).start();
		
		read = new Read();
		read.execute();

		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				slide_me.toggleLeftDrawer();
			}
		});

	}

	/**
	 * Called on the UI thread through mHandler. Example: if No is pressed while offline, the
	 * dialog closes and isShowing turns false, so the next poll three seconds later opens a new
	 * dialog for as long as the network stays down.
	 */
	public void displayData()
	{
		ConnectivityManager cn=(ConnectivityManager)getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo nf=cn.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, so the null test
		// comes before isConnected.
		if((nf == null || !nf.isConnected()) && (alertDialog == null || !alertDialog.isShowing()))
		{

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle("Riverside Chapel");
		// With setCancelable(false), back cannot dismiss the dialog; only Yes or No closes it.
		alertDialogBuilder
		.setMessage("You dont have an active internet connection. Click 'Yes' to Exit")
		.setCancelable(false)
		.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {

				// Finishing runs onDestroy, which stops the poller.
				finish();

			}
		})
		.setNegativeButton("No",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			}
		});

		alertDialog = alertDialogBuilder.create();

		alertDialog.show();

		Toast.makeText(this, "Network Not Available", Toast.LENGTH_SHORT).show();
	}
	}

	class Read extends AsyncTask<String, Void, ArrayList<String>> {

		ProgressDialog progressDialog;
		ArrayList<String> aList=new ArrayList<String>();
		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(MainActivity.this,
					"Please wait", "Content is Loading from the Internet", true);

		}

		
		
		protected ArrayList<String> doInBackground(String... arg0) {

			try {

				jobj = jparse.jparser(url.toString());
			if(jobj != null)
				aList.add("null ");
				// If jobj is null this throws NullPointerException, which is caught below. tit[0]
				// then stays null, and onPostExecute shows the hint.
				about = jobj.getJSONArray(TAG_ABOUT);
				
				// Bounded by both lengths. With twelve entries, slots 0 to 7 are filled and the
				// rest are left out. With three entries, slots 3 to 7 stay null.
				for (int j = 0; j < about.length() && j < imageurl.length; j++) {
					c = about.getJSONObject(j);
					aList.add(c.getString(TITLE));
					// Both fields are read before slot j is written, so a JSONException stops the
					// loop with slot j null in both arrays and the earlier slots kept.
					imageurl[j] = c.getString(IMAGE);
					tit[j] = c.getString(TITLE);
					}

			} catch (ClientProtocolException e) {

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
			return aList;

		}

		protected void onPostExecute(ArrayList<String> result) {


			super.onPostExecute(result);
			progressDialog.dismiss();
			// tit[0] is null when no entry was read. The menu and grid are still set up below.
			if(tit[0] == null)
				Toast.makeText(MainActivity.this,"Kindly Check your internet connection",Toast.LENGTH_LONG).show();

			ListView mylistview = (ListView)findViewById(R.id.listViewMenu);
			// Sections appear in the order they are added: first the three link rows, then the
			// eight screen rows.
			adapter.addSection("CONNECT WITH US", new ArrayAdapter<String>(MainActivity.this,
					R.layout.demolist, values));

			adapter.addSection("RIVERSIDE CHAPEL", new ArrayAdapter<String>(MainActivity.this, 
					R.layout.demolist, values1));

			mylistview.setAdapter(adapter);
			
			GridView grdvw=(GridView)findViewById(R.id.gridView1);
			
			// The adapter gets the whole eight-slot array, null slots included.
			grdvw.setAdapter(new ImageAdapter(MainActivity.this,imageurl));
			
			grdvw.setOnItemClickListener(new OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> arg0, View v, int pos,
						long id) 
				{
					Intent currentIntent;
					// A position past the loaded tiles has no title and opens nothing.
					String stats=tit[pos];
					if(stats == null)
						return;
					// Titles are matched case-insensitively. Any title not named in this chain
					// falls through to the GLOBAL action.
					if(stats.equalsIgnoreCase("Bible Reading"))
					{
						currentIntent = new Intent("com.vibesolutions.churchapp.BIBLEREADING");

					}
					else if(stats.equalsIgnoreCase("Podcast"))
					{
						currentIntent = new Intent("com.vibesolutions.churchapp.PODCAST");

					}
					else if(stats.equalsIgnoreCase("Events"))
					{
						currentIntent = new Intent("com.vibesolutions.churchapp.EVENTS");

					}
					else if(stats.equalsIgnoreCase("News"))
					{
						currentIntent = new Intent("com.vibesolutions.churchapp.NEWS");

					}
					else if(stats.equalsIgnoreCase("About"))
					{
						currentIntent = new Intent("com.vibesolutions.churchapp.ABOUT");

					}
					else if(stats.equalsIgnoreCase("Sunday + 1"))
					{
						currentIntent = new Intent("com.vibesolutions.churchapp.SUNDAY");

					}
					else if(stats.equalsIgnoreCase("Get Connected"))
					{
						currentIntent = new Intent("com.vibesolutions.churchapp.GETCONNECTED");

					}
					else if(stats.equalsIgnoreCase("Get Involved"))
					{
						currentIntent = new Intent("com.vibesolutions.churchapp.GETINVOLVED");

					}
					else
					{
						currentIntent = new Intent("com.vibesolutions.churchapp.GLOBAL");
					}
					// startActivity throws ActivityNotFoundException if no installed activity
					// declares the chosen action.
					startActivity(currentIntent);
				}
			});
			mylistview.setOnItemClickListener(new OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int pos, long arg3) {

					Intent currentIntent = null;
					String  url;
					Uri uri;

					// Positions 1 to 3 open a web address in a viewer through ACTION_VIEW;
					// positions 5 to 12 start app screens by action name.
					switch(pos)
					{
					case 1:
						 url = "http://instagram.com/riversidechapel";
						 currentIntent = new Intent(Intent.ACTION_VIEW);
						uri = Uri.parse(url);
						currentIntent.setData(uri);
						break;
					case 2:
						 url = "https://www.facebook.com/riversidechapel";
						currentIntent = new Intent(Intent.ACTION_VIEW);
						uri = Uri.parse(url);
						currentIntent.setData(uri);
						break;
					case 3:
						 url = "http://www.riverside-chapel.example/";
						currentIntent = new Intent(Intent.ACTION_VIEW);
						uri = Uri.parse(url);
						currentIntent.setData(uri);
						break;
					case 5: currentIntent = new Intent("com.vibesolutions.churchapp.ABOUT");
					break; 
					case 6: currentIntent = new Intent("com.vibesolutions.churchapp.EVENTS");
					break; 
					case 7: currentIntent = new Intent("com.vibesolutions.churchapp.NEWS");
					break;
					case 8: currentIntent = new Intent("com.vibesolutions.churchapp.SUNDAY");
					break;
					case 9: currentIntent = new Intent("com.vibesolutions.churchapp.GETINVOLVED");
					break;
					case 10:currentIntent = new Intent("com.vibesolutions.churchapp.GETCONNECTED");
					break;					
					case 11: currentIntent = new Intent("com.vibesolutions.churchapp.BIBLEREADING");
					break;
					case 12: currentIntent = new Intent("com.vibesolutions.churchapp.PODCAST");
					break;
					default:break;

					}
					startActivity(currentIntent);
				}

			});
		}

	}
	 /**
	  * This field is created with the activity, and its sections are added once the task has
	  * finished. getHeaderView reuses convertView when one is given; otherwise it inflates the
	  * header layout, and either way it sets the caption.
	  */
	 SectionedAdapter adapter = new SectionedAdapter() {
		    @Override
		    protected View getHeaderView(String caption, int index, View convertView,
		                                 ViewGroup parent) {
		        TextView result=(TextView)convertView;

		        if (convertView==null) {
		            // The cast needs the header layout's root to be a TextView. With a null
		            // parent, the root's layout params are not applied on inflation.
		            result=(TextView)getLayoutInflater()
		                                .inflate(R.layout.header, null);
		        }

		        result.setText(caption);

		        return(result);
		    }
		};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared before cancelling, so the poller ends when it next wakes, and a check already
		// queued skips displayData.
		isRunning=false;
		read.progressDialog.dismiss();
		// cancel(true) keeps onPostExecute from building the menu and grid for a destroyed screen.
		read.cancel(true);
	}
}
