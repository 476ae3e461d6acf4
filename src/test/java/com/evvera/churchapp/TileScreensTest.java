/*
 * Robolectric tests of the podcast list and player and of the Global, Get Connected and Get
 * Involved tile screens with their detail pages. Screens start through the manifest with
 * Site.launch and wait on the main looper for feed text or AQuery bitmaps; clicks are checked by
 * the intent each one records. The player test registers the stream with ShadowMediaPlayer, so
 * preparation, progress and seeking run on the looper's simulated clock. Replies written with
 * Site.reply empty or shorten feeds to check the failure toast and that only tiles with entries
 * open a detail.
 */
package com.evvera.churchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TileScreensTest {

	@Before
	public void startSite() throws Exception {
		Site.start();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString().trim();
	}

	@Test
	public void podcastListShowsAlternatingRowsAndATapOpensThePlayer() throws Exception {
		Activity list = Site.launch(new Intent("com.vibesolutions.churchapp.PODCAST"));
		final ListView rows = (ListView) list.findViewById(R.id.listview);
		Site.await(new Callable<Boolean>() {
			public Boolean call() {
				// Three rows means the podcast feed has loaded and filled the adapter.
				return rows.getAdapter().getCount() == 3;
			}
		});
		// Rows are built straight from the adapter with no recycled view, so each one takes its
		// background from its own position.
		View first = rows.getAdapter().getView(0, null, rows);
		View second = rows.getAdapter().getView(1, null, rows);
		assertEquals("Grace Abounds", ((TextView) first.findViewById(R.id.txt)).getText().toString());
		assertEquals("Pastor John", ((TextView) first.findViewById(R.id.cur)).getText().toString());
		assertEquals("2013-07-14-Main Hall", ((TextView) first.findViewById(R.id.mur)).getText().toString());
		// Row 0 takes listcolora and row 1 takes listcolorb, which is position modulo 2 in the
		// alternating adapter.
		assertEquals(list.getResources().getColor(R.color.listcolora), ((ColorDrawable) first.getBackground()).getColor());
		assertEquals(list.getResources().getColor(R.color.listcolorb), ((ColorDrawable) second.getBackground()).getColor());

		rows.performItemClick(second, 1, 1);
		Intent player = shadowOf(list).getNextStartedActivity();
		assertEquals(PodcastClick.class.getName(), player.getComponent().getClassName());
		// As the asserts show, texth carries the title, text the preacher and imgUrl the mp3 file
		// name.
		assertEquals("Living Hope", player.getStringExtra("texth"));
		assertEquals("Pastor Mary", player.getStringExtra("text"));
		assertEquals("living-hope.mp3", player.getStringExtra("imgUrl"));
		assertEquals("2013-07-21", player.getStringExtra("date"));
	}

	@Test
	public void playerPlaysFollowsSeeksPausesAndStopsOnBack() throws Exception {
		// The player is expected to stream from this media address built from the file name;
		// registering it with a duration of 100000 ms and a preparation delay of 3000 ms lets it
		// prepare.
		DataSource mp3 = DataSource.toDataSource("http://www.sample-org.example/media/files/living-hope.mp3");
		ShadowMediaPlayer.addMediaInfo(mp3, new ShadowMediaPlayer.MediaInfo(100000, 3000));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PodcastClick.class)
				.putExtra("texth", "Living Hope").putExtra("text", "Pastor Mary").putExtra("imgUrl", "living-hope.mp3").putExtra("date", "2013-07-21");
		ActivityController<PodcastClick> screen = Robolectric.buildActivity(PodcastClick.class, intent).setup();
		PodcastClick player = screen.get();
		assertEquals("Living Hope", text(player, R.id.Preacher));
		assertEquals("Pastor Mary", text(player, R.id.Second));
		assertEquals("2013-07-21", text(player, R.id.dateloc));

		ImageButton play = (ImageButton) player.findViewById(R.id.imageButton1);
		SeekBar seekBar = (SeekBar) player.findViewById(R.id.seekBar1);
		long tapped = SystemClock.uptimeMillis();
		play.performClick();
		// An unchanged clock shows that the click returned without blocking while the stream
		// prepared.
		assertEquals("the tap waited for the stream", tapped, SystemClock.uptimeMillis());
		// Three simulated seconds cover the 3000 ms preparation delay, after which playback runs
		// and the button shows pause.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals(R.drawable.pausebutton, shadowOf(play.getDrawable()).getCreatedFromResId());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		// With a 100-second stream, 20 seconds of play reads as 20 on the bar.
		assertEquals(20, seekBar.getProgress());

		seekBar.setProgress(50);
		long now = SystemClock.uptimeMillis();
		// The new progress is applied on ACTION_UP: 50 maps to 50000 ms of the 100000 ms stream.
		seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(50000, player.mediaPlayer.getCurrentPosition());

		play.performClick();
		assertFalse(player.mediaPlayer.isPlaying());
		assertEquals(R.drawable.playbutton, shadowOf(play.getDrawable()).getCreatedFromResId());

		// Back must stop playback before the screen finishes, and destroy must release the player,
		// which moves the shadow to END.
		player.onBackPressed();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player.mediaPlayer).getState());
		assertTrue(player.isFinishing());
		screen.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mediaPlayer).getState());
	}

	@Test
	public void globalShowsFourTilesAndATileOpensItsDetail() throws Exception {
		Activity global = Site.launch(new Intent("com.vibesolutions.churchapp.GLOBAL"));
		int[] tiles = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4 };
		for (int tile : tiles) {
			// The four tile images and the main image each load separately through AQuery, so each
			// one is awaited.
			Site.awaitImage((ImageView) global.findViewById(tile));
		}
		Site.awaitImage((ImageView) global.findViewById(R.id.imageViewMainG));
		global.findViewById(R.id.imageView3).performClick();
		// Launching the tapped tile's recorded intent starts its detail screen, which shows the
		// third entry.
		Activity detail = Site.launch(shadowOf(global).getNextStartedActivity());
		assertEquals("Global 3", text(detail, R.id.tvheadglo));
		assertEquals("Global 3", text(detail, R.id.textView10));
		assertEquals("Global button 3.", text(detail, R.id.tvdescglo));
		Site.awaitImage((ImageView) detail.findViewById(R.id.imageViewGlM));
		assertEquals("http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/global3-big.png", detail.getIntent().getStringExtra("imgUrl"));
	}

	/** Starts a tile screen, taps tiles 1 (status "f") and 2, and checks the page each detail shows. */
	static void assertTilesOpenTheirPages(String action, String kind, String pageF, String pageOther) throws Exception {
		Activity tiles = Site.launch(new Intent(action));
		Site.awaitImage((ImageView) tiles.findViewById(R.id.imageView1));
		Site.awaitImage((ImageView) tiles.findViewById(R.id.imageView2));
		Site.awaitImage((ImageView) tiles.findViewById(R.id.imageViewMainG));
		int[] taps = { R.id.imageView1, R.id.imageView2 };
		// Tile 1 opens entry 2 of its kind and tile 2 opens entry 1; the tapped entry's status,
		// "f" for tile 1, picks the page the detail fetches.
		String[] titles = { kind + " 2", kind + " 1" };
		String[] pages = { pageF, pageOther };
		for (int n = 0; n < taps.length; n++) {
			tiles.findViewById(taps[n]).performClick();
			Activity detail = Site.launch(shadowOf(tiles).getNextStartedActivity());
			Site.awaitText((TextView) detail.findViewById(R.id.tvdescglo));
			assertEquals(titles[n], text(detail, R.id.tvheadglo));
			// The description is the page text, so picking the wrong page by status shows the
			// other page's name.
			assertEquals(pages[n] + " at Riverside Chapel. Read more", text(detail, R.id.tvdescglo));
			Site.awaitImage((ImageView) detail.findViewById(R.id.imageViewGlM));
		}
	}

	@Test
	public void getConnectedAndGetInvolvedTilesOpenThePageTheirStatusSelects() throws Exception {
		assertTilesOpenTheirPages("com.vibesolutions.churchapp.GETCONNECTED", "Connected", "Newcomers", "Small Groups");
		assertTilesOpenTheirPages("com.vibesolutions.churchapp.GETINVOLVED", "Involved", "Missions", "Serving Teams");
	}

	@Test
	public void tileScreensAndTheirPagesShowAMessageWhenTheirFeedFails() throws Exception {
		// Besides the three tile feeds, the pages that detail screens with status "f" fetch, pid
		// 356 and 376, are emptied too.
		String[] feeds = { "wp-global-buttons.php", "wp-connected.php", "wp-involved.php", "wp-pages.php@pid=356", "wp-pages.php@pid=376" };
		for (String feed : feeds) {
			Site.reply(Site.THEMES + feed, "{}");
		}
		String[] actions = { "GLOBAL", "GETCONNECTED", "GETINVOLVED" };
		for (String action : actions) {
			Activity tiles = Site.launchFailing(new Intent("com.vibesolutions.churchapp." + action));
			tiles.findViewById(R.id.imageView1).performClick();
			// With the feed failed there is no entry behind tile 1, so tapping it starts nothing.
			assertNull(shadowOf(tiles).getNextStartedActivity());
		}
		Site.launchFailing(new Intent(RuntimeEnvironment.getApplication(), GetConnectedClick.class).putExtra("status", "f"));
		Site.launchFailing(new Intent(RuntimeEnvironment.getApplication(), GetInvolvedClick.class).putExtra("status", "f"));
	}

	/** With a feed of two entries and a failing page, the two tiles show and open their detail, and the others do nothing. */
	static void assertTwoTilesShow(String action, String feed, String array, String page) throws Exception {
		JSONObject entries = Site.shipped(Site.THEMES + feed);
		JSONArray two = entries.getJSONArray(array);
		// Index 3 goes before 2 so that the third and fourth entries both go; removing 2 first
		// would shift the fourth down to 2, and index 3 would then name a fifth entry.
		two.remove(3);
		two.remove(2);
		Site.reply(Site.THEMES + feed, entries.toString());
		// The page the screen also loads is emptied, and its failure must not stop the two tiles
		// from showing.
		Site.reply(Site.THEMES + page, "{}");
		Activity tiles = Site.launch(new Intent("com.vibesolutions.churchapp." + action));
		Site.awaitImage((ImageView) tiles.findViewById(R.id.imageView1));
		Site.awaitImage((ImageView) tiles.findViewById(R.id.imageView2));
		tiles.findViewById(R.id.imageView3).performClick();
		tiles.findViewById(R.id.imageView4).performClick();
		// Tiles 3 and 4 have no entry, so neither click records an intent.
		assertNull(shadowOf(tiles).getNextStartedActivity());
		tiles.findViewById(R.id.imageView1).performClick();
		assertNotNull(shadowOf(tiles).getNextStartedActivity());
	}

	@Test
	public void tileScreensShowTheEntriesTheyGetThoughTheirPageFails() throws Exception {
		// Each tile screen is paired with the array name of its entries and the page it fetches by
		// pid.
		assertTwoTilesShow("GLOBAL", "wp-global-buttons.php", "News", "wp-pages.php@pid=8");
		assertTwoTilesShow("GETCONNECTED", "wp-connected.php", "Get Connected", "wp-pages.php@pid=349");
		assertTwoTilesShow("GETINVOLVED", "wp-involved.php", "Get Involved", "wp-pages.php@pid=367");
	}
}
