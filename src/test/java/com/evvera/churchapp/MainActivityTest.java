/*
 * Robolectric tests of the home screen: an eight-tile grid fed from the home-tiles feed, a drawer
 * menu opened by the slider, and a watch that offers to exit when no network is active. Each test
 * starts the site and a fresh home screen, then waits until the grid has an adapter and has drawn
 * cells. Tile and menu routes are compared by the class the manifest resolves each recorded intent
 * to.
 */
package com.evvera.churchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Rebuilt by startHome, so a test that replaces the feed calls it again to get a new screen.
	 */
	ActivityController<MainActivity> home;
	MainActivity activity;
	GridView grid;

	@Before
	public void startSite() throws Exception {
		Site.start();
		startHome();
	}

	/** Starts the home screen and waits for its tiles. */
	void startHome() throws Exception {
		home = Robolectric.buildActivity(MainActivity.class).setup();
		activity = home.get();
		grid = (GridView) activity.findViewById(R.id.gridView1);
		Site.await(new Callable<Boolean>() {
			public Boolean call() {
				// A child count above zero means the grid has laid out cells, which clicks and
				// awaitImage need.
				return grid.getAdapter() != null && grid.getChildCount() > 0;
			}
		});
	}

	@Test
	public void homeShowsTheTilesOfTheFeed() throws Exception {
		assertEquals(8, grid.getAdapter().getCount());
		assertEquals("http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/tile1.png", grid.getAdapter().getItem(0));
		Site.awaitImage((ImageView) grid.getChildAt(0));
	}

	@Test
	public void aFeedOfNineTilesShowsEightAndABlankTileOpensNothing() throws Exception {
		String feed = Site.THEMES + "wp-home-tiles.php";
		JSONObject nine = Site.shipped(feed);
		// A ninth entry is appended; the screen keeps eight, so tit[7] still holds the eighth
		// title, Global.
		nine.getJSONArray("Home Tiles").put(new JSONObject().put("home-tiles-title", "Ninth").put("home-tiles-image", "http://riverside-chapel.example/ninth.png"));
		Site.reply(feed, nine.toString());
		startHome();
		assertEquals("Global", activity.tit[7]);
		// With an empty feed the tiles have no titles, so a click must start nothing.
		Site.reply(feed, "{}");
		startHome();
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aTileOpensTheScreenItsTitleNames() {
		String[] screens = { "About", "EventClick", "NewsClick", "SundayClick", "GetConnected", "BibleReading", "Podcast", "Global" };
		for (int pos = 0; pos < screens.length; pos++) {
			// The assertion message is the tile's title, so a wrong route names the tile it came
			// from.
			grid.performItemClick(grid.getChildAt(pos), pos, pos);
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(activity.tit[pos], "com.evvera.churchapp." + screens[pos], Site.target(activity, started));
		}
	}

	@Test
	public void theDrawerTogglesAndItsEntriesOpenLinksAndScreens() {
		ListView menu = (ListView) activity.findViewById(R.id.listViewMenu);
		View drawer = (View) menu.getParent();
		View slider = activity.findViewById(R.id.slider);
		// Taps go through the window as real touches, so they reach whatever view is on top at the
		// slider's position.
		tap(slider);
		assertEquals(View.VISIBLE, drawer.getVisibility());
		tap(slider);
		assertEquals(View.GONE, drawer.getVisibility());
		tap(slider);
		// Position 5 is the first enabled entry after the header at 4; the drawer is open again so
		// that row can be tapped.
		tap(menu.getChildAt(5));
		assertEquals("com.evvera.churchapp.About", Site.target(activity, shadowOf(activity).getNextStartedActivity()));

		// 13 rows: the header at 0 and 3 links, then the header at 4 and 8 screens, which is
		// (1+3)+(1+8).
		assertEquals(13, menu.getAdapter().getCount());
		assertEquals("CONNECT WITH US", menu.getAdapter().getItem(0));
		assertEquals("RIVERSIDE CHAPEL", menu.getAdapter().getItem(4));
		assertFalse(menu.getAdapter().isEnabled(4));
		assertTrue(menu.getAdapter().isEnabled(5));
		String[] links = { "http://instagram.com/riversidechapel", "https://www.facebook.com/riversidechapel", "http://www.riverside-chapel.example/" };
		for (int pos = 1; pos <= 3; pos++) {
			// These clicks skip touch and visibility and give the item listener only the position.
			menu.performItemClick(null, pos, pos);
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(links[pos - 1], started.getDataString());
		}
		String[] screens = { "About", "EventClick", "NewsClick", "SundayClick", "GetInvolved", "GetConnected", "BibleReading", "Podcast" };
		for (int pos = 5; pos <= 12; pos++) {
			menu.performItemClick(null, pos, pos);
			assertEquals("com.evvera.churchapp." + screens[pos - 5], Site.target(activity, shadowOf(activity).getNextStartedActivity()));
		}
	}

	/** Dispatches a tap to the window where the view shows now, as the user's finger would. */
	void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The tap lands at the view's centre in window coordinates; if another view covers that
		// point, that view gets the touch.
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		View window = activity.getWindow().getDecorView();
		// A view laid out beyond the window could not be tapped by a user, so the test fails
		// instead of dispatching there.
		assertTrue("off the window", x < window.getWidth() && y < window.getHeight());
		long now = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The home screen's own alert dialogs that show now. */
	List<AlertDialog> alertsShowing() {
		List<AlertDialog> showing = new ArrayList<AlertDialog>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Only dialogs built on this activity count, so dialogs from home screens started
			// earlier in the same test are ignored.
			if (dialog instanceof AlertDialog && dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == activity) {
				showing.add((AlertDialog) dialog);
			}
		}
		return showing;
	}

	/** Waits for the home screen's own no-network dialog, the toast with it, and returns the dialog. */
	AlertDialog awaitNetworkDialog() throws Exception {
		Site.await(new Callable<Boolean>() {
			public Boolean call() {
				return !alertsShowing().isEmpty();
			}
		});
		AlertDialog found = alertsShowing().get(0);
		assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
		assertEquals("You dont have an active internet connection. Click 'Yes' to Exit", shadowOf(found).getMessage().toString());
		return found;
	}

	@Test
	public void withNoNetworkTheHomeScreenOffersToExit() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network makes the connection watch see the device as offline on its
		// next check.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		AlertDialog dialog = awaitNetworkDialog();
		idleForFourSeconds();
		// Four seconds spans at least one more three-second check, so the count shows the watch
		// adds no second dialog while one shows.
		assertEquals("a second dialog", 1, alertsShowing().size());
		// The negative button closes the dialog but keeps the screen; the positive one, used
		// below, finishes it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		awaitNetworkDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// After destroy the watch must stop, so four more seconds must bring no new dialog.
		home.pause().stop().destroy();
		idleForFourSeconds();
		assertEquals("a dialog after the screen closed", 0, alertsShowing().size());
	}

	/** Lets the connection watch, which checks every three seconds, run for four. */
	void idleForFourSeconds() throws Exception {
		// 80 rounds of 50 ms sleep make four seconds of real time, and the main looper is idled
		// each round so posted work runs as it comes due.
		for (int i = 0; i < 80; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}
}
