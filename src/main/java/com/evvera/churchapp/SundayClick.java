/*
 * Shows one "Sunday + 1" entry. On creation it starts a background task that downloads a JSON
 * document from a fixed URL and copies each entry's fields into parallel lists. It then displays
 * the entry at the position given by the launching intent's "texth" extra. Read keeps the lists as
 * fields: doInBackground fills them and onPostExecute reads them at one index, so position j in
 * every list comes from the same JSON object. onDestroy dismisses the task's dialog and cancels
 * the task.
 */
package com.evvera.churchapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SundayClick extends Activity {

	/**
	 * Fixed endpoint that every instance of the screen queries, with no parameters.
	 */
	private static String url = "http://app.example/mobapp/wp-content/themes/twentytwelve/wp-sunday.php";

	ConnectionDetector connectionDetector;

	int index;

	/**
	 * Bound to this activity and used in onPostExecute to load the entry's image asynchronously
	 * into imageViewBack.
	 */
	AQuery aq = new AQuery(this);
	Boolean isInternetPresent;
	Boolean isActive = false;
	/**
	 * Kept as a field so onDestroy can reach the task's dialog and cancel it.
	 */
	Read read;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nesclick);

		Button back = (Button) findViewById(R.id.back);

		TextView cap = (TextView) findViewById(R.id.textViewAction1);
		cap.setText("SUNDAY + 1");
		// A new task is made on each creation because an AsyncTask instance can be executed only
		// once.
		read = new Read();
		read.execute();

		// setting the back button action listener
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();// finishing the activity
			}

		});

	}

	/**
	 * Its field initialisers run when onCreate builds it, after setContentView, so findViewById
	 * and getIntent already see this activity's layout and intent.
	 */
	class Read extends AsyncTask<String, Void, ArrayList<String>> {
		JSONObject jobj = null;
		String json = "";
		JSONObject currentItem;
		InputStream inputStream = null;
		JSONArray about = null;
		JsonParser jparse = new JsonParser();
		ImageView img = (ImageView) findViewById(R.id.imageViewBack);
		Intent intent = getIntent();
		String imgUrl = intent.getStringExtra("imgUrl");
		/**
		 * Defaults to 0 when the extra is absent, so the first entry is shown.
		 */
		int texth = intent.getIntExtra("texth", 0);

		Bitmap bmp;
		// List Variables
		List<HashMap<String, Object>> aList = new ArrayList<HashMap<String, Object>>();
		ProgressDialog progressDialog;
		ArrayList<String> aListD = new ArrayList<String>(); // Array list of
		// collected
		// descriptions to
		// be displayed
		ArrayList<String> aListT = new ArrayList<String>(); // Array List of
		// collected
		// Titles
		ArrayList<String> aListL = new ArrayList<String>();
		ArrayList<String> aListB = new ArrayList<String>();
		ArrayList<String> aListDate = new ArrayList<String>();
		Intent launchIntent = getIntent();

		/**
		 * Key of the top-level array holding the entries.
		 */
		private static final String TAG_NEWS = "Sunday +1";

		private static final String TITLE = "sunday-title";
		private static final String DESCRIPTION = "sunday-description";
		private static final String LIMG_NAME = "sunday-image-tile";
		private static final String LCIMG_NAME = "sunday-feature-image";
		private static final String DATE = "sunday-date";

		@Override
		protected void onPreExecute() {

			// Shown on the UI thread before the download starts, and dismissed on both exits of
			// onPostExecute.
			progressDialog = ProgressDialog.show(SundayClick.this,
					"Please wait", "Content is Loading from the Internet",
					true);

		}

		@Override
		protected ArrayList<String> doInBackground(String... arg0) {
			try {

				// JSON Parser is called against the specified URL
				jobj = jparse.jparser(url.toString());
				// If jparser returns null, this call throws NullPointerException, which the last
				// catch below absorbs.
				about = jobj.getJSONArray(TAG_NEWS);
				// loop through all items in the json array
				for (int j = 0; j < about.length(); j++) {

					// getString throws JSONException when a key is missing, which stops the loop
					// and keeps the items collected so far.
					currentItem = about.getJSONObject(j);

					// Collecting and storing each item's fields
					aListD.add(currentItem.getString(DESCRIPTION));

					aListT.add(currentItem.getString(TITLE));

					aListL.add(currentItem.getString(LIMG_NAME));

					aListB.add(currentItem.getString(LCIMG_NAME));
					
					
					// The date is added last, so after a mid-item failure aListDate is never
					// longer than the other lists. For example, a missing title on item 3 leaves
					// aListD with 3 entries and aListDate with 2, and the size check in
					// onPostExecute uses the shorter one.
					aListDate.add(currentItem.getString(DATE));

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

			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {

			// Runs on the UI thread after doInBackground, whose result is always null, so the
			// lists are read directly. If the fetch or parse failed, the lists are empty or
			// shorter than texth, and the screen says so.
			if(aListDate.size() <= texth){
				progressDialog.dismiss();
				Toast.makeText(SundayClick.this,"Kindly Check your internet connection",Toast.LENGTH_LONG).show();
				return;
			}
			String text = aListD.get(texth); // allocating string description
			String texth1 = aListT.get(texth);
			String date = aListDate.get(texth);

			TextView tvd = (TextView) findViewById(R.id.tvdesc);
			TextView tvt = (TextView) findViewById(R.id.tvtitle);
			TextView tvdate = (TextView) findViewById(R.id.tvDATE);
			ImageView view = (ImageView) findViewById(R.id.imageViewBack); // img

			tvt.setText(Html.fromHtml(texth1));
			
			// The literal string "false" from the feed means no date, so the field is blanked
			// instead of showing it.
			if ("false".equals(date)) {
				tvdate.setText("");
			}else {
				tvdate.setText(Html.fromHtml(date));
			}
			
			tvd.setText(Html.fromHtml(text));
			// The movement method makes the anchors in the HTML description tappable, and the
			// colour sets how those links look.
			tvd.setLinkTextColor(Color.parseColor("#0090ff"));
			tvd.setMovementMethod(LinkMovementMethod.getInstance());

			// Uses the feature-image field, not the image-tile field.
			aq.id(R.id.imageViewBack).image(aListB.get(texth));
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cancel(true) interrupts the background thread, and a cancelled task does not run
		// onPostExecute, so no views of the destroyed activity are touched.
		read.progressDialog.dismiss();
		read.cancel(true);
	}

}
