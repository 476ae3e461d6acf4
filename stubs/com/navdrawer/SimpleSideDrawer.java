package com.navdrawer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the SimpleSideDrawer library, which no package registry serves. The menu layout
 * is laid behind the activity's content, narrower than the window and hidden; toggleLeftDrawer
 * shows it and slides the content aside by its width, so the content's edge stays in view, or
 * slides the content back and hides it. The activity's own findViewById finds the menu's views.
 */
public class SimpleSideDrawer {

	private Activity activity;
	private View leftMenu;
	private View above;

	public SimpleSideDrawer(Activity activity) {
		this.activity = activity;
	}

	public void setLeftBehindContentView(int layoutId) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		above = content.getChildAt(0);
		leftMenu = activity.getLayoutInflater().inflate(layoutId, content, false);
		leftMenu.getLayoutParams().width = activity.getResources().getDisplayMetrics().widthPixels * 3 / 4;
		leftMenu.setVisibility(View.GONE);
		content.addView(leftMenu, 0);
	}

	public void toggleLeftDrawer() {
		boolean open = leftMenu.getVisibility() == View.VISIBLE;
		leftMenu.setVisibility(open ? View.GONE : View.VISIBLE);
		above.setTranslationX(open ? 0 : leftMenu.getLayoutParams().width);
	}
}
