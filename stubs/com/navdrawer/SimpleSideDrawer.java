package com.navdrawer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the SimpleSideDrawer library, which no package registry serves. The menu layout
 * is laid over the activity's content, hidden until toggleLeftDrawer shows it; the activity's
 * own findViewById finds the menu's views.
 */
public class SimpleSideDrawer {

	private Activity activity;
	private View leftMenu;

	public SimpleSideDrawer(Activity activity) {
		this.activity = activity;
	}

	public void setLeftBehindContentView(int layoutId) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		leftMenu = activity.getLayoutInflater().inflate(layoutId, content, false);
		leftMenu.setVisibility(View.GONE);
		content.addView(leftMenu);
	}

	public void toggleLeftDrawer() {
		leftMenu.setVisibility(leftMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
