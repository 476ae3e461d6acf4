/*
 * Shows the detail of one tile from the intent extras set by Global. The title goes into two text
 * views and the description into a third. A Read task shows a loading dialog and, in
 * onPostExecute, hands the large image URL to AQuery.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.util.ArrayList;

public class GlobalClick extends Activity {
	AQuery aq = new AQuery(this);
	String imgUrl;
	Read read;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.globalclick);
		Intent i=getIntent();
		// imgUrl is a field so the task's onPostExecute can read it. getStringExtra gives null
		// when the extra is absent.
		imgUrl=i.getStringExtra("imgUrl");

		
		String text = i.getStringExtra("text");
		String texth = i.getStringExtra("texth");
		
		
		TextView tvhead = (TextView) findViewById(R.id.tvheadglo);
		 TextView tvhead2 = (TextView) findViewById(R.id.textView10);
		TextView tvhead3 = (TextView) findViewById(R.id.tvdescglo);
		
		
		tvhead.setText(texth);
		tvhead2.setText(texth);
		tvhead3.setText(text);

		Button back = (Button) findViewById(R.id.back);
		read = new Read();
		// The task runs after the texts are set, so they appear at once while the dialog covers
		// the image load.
		read.execute();

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	class Read extends AsyncTask<String, Void, ArrayList<String>> {
		ProgressDialog progressDialog;
		ImageView img = (ImageView) findViewById(R.id.imageViewGlM);
		TextView tvhead = (TextView) findViewById(R.id.tv1);
		TextView tvcontent = (TextView) findViewById(R.id.tvcontent);

		ArrayList<String> aList = new ArrayList<String>();

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(GlobalClick.this,
					"Please wait", "Content is Loading from the Internet", true);
		}

		@Override
		protected ArrayList<String> doInBackground(String... arg0) {

			return aList;
		}

		protected void onPostExecute(ArrayList<String> result) {
			// AQuery loads the image on its own, so the dialog is dismissed before the picture
			// appears.
			aq.id(R.id.imageViewGlM).image(imgUrl);
			
			
			progressDialog.dismiss();

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		read.progressDialog.dismiss();
		// cancel(true) keeps onPostExecute from running if the screen closes before the task has
		// finished.
		read.cancel(true);
	}

}
