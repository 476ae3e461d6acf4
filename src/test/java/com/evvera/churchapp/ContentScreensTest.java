/*
 * Robolectric tests for the content screens reached by intent action. Each test starts a screen
 * through the manifest with Site.launch, waits on the main looper for feed text or an AQuery
 * bitmap, then checks titles, dates, linked descriptions and navigation. Site.reply overrides one
 * request's body, so a test can feed empty or shortened JSON and expect the connection toast. One
 * test holds the AsyncTask executor's loads unrun and checks that leaving each screen cancels its
 * load and hides its dialog.
 */
package com.evvera.churchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

	@Before
	public void startSite() throws Exception {
		// Restarting before each test also deletes replies an earlier test wrote, so each test
		// sees the shipped feeds.
		Site.start();
	}

	static TextView text(Activity screen, int id) {
		return (TextView) screen.findViewById(id);
	}

	/** Checks that the text has a live link to the address. */
	static void assertLink(String address, TextView view) {
		// Plain text fails the cast and a Spanned with no spans fails at links[0], so either one
		// counts as a missing link.
		URLSpan[] links = ((Spanned) view.getText()).getSpans(0, view.getText().length(), URLSpan.class);
		assertEquals(address, links[0].getURL());
		// The movement method is what makes the span respond to taps; a span without it shows but
		// does nothing.
		assertTrue(view.getMovementMethod() instanceof LinkMovementMethod);
	}

	@Test
	public void aboutShowsPageElevenAndBackClosesIt() throws Exception {
		Activity about = Site.launch(new Intent("com.vibesolutions.churchapp.ABOUT"));
		// Text and image arrive separately, the text from the feed load and the bitmap from
		// AQuery, so each one is awaited.
		Site.awaitText(text(about, R.id.tv1));
		Site.awaitImage((ImageView) about.findViewById(R.id.imageViewmain));
		assertEquals("About Us", text(about, R.id.tv1).getText().toString());
		assertEquals("About Us at Riverside Chapel. Read more", text(about, R.id.tvcontent).getText().toString().trim());
		assertLink("http://www.riverside-chapel.example/page-11", text(about, R.id.tvcontent));
		about.findViewById(R.id.back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void aboutWithNoNetworkTellsSoAndFetchesNothing() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the screen's connection check report offline, so it should
		// toast and never open a loading dialog.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Activity about = Site.launch(new Intent("com.vibesolutions.churchapp.ABOUT"));
		assertEquals("Kindly Check your internet connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(about.getApplication()).getLatestDialog());
	}

	/** Starts a feed screen, waits for its item and checks its title, date, linked description and image. */
	static void assertItemShown(Intent intent, String title, String date, String link) throws Exception {
		Activity screen = Site.launch(intent);
		Site.awaitText(text(screen, R.id.tvtitle));
		assertEquals(title, text(screen, R.id.tvtitle).getText().toString());
		assertEquals(date, text(screen, R.id.tvDATE).getText().toString());
		assertLink(link, text(screen, R.id.tvdesc));
		Site.awaitImage((ImageView) screen.findViewById(R.id.imageViewBack));
	}

	@Test
	public void eventsNewsAndSundayShowTheItemAtTexth() throws Exception {
		assertItemShown(new Intent("com.vibesolutions.churchapp.EVENTS"), "Events 1", "July 14, 2013", "http://www.riverside-chapel.example/events-1");
		// The texth extra picks the item index in the feed; with no extra, Events shows its first
		// item.
		assertItemShown(new Intent("com.vibesolutions.churchapp.NEWS").putExtra("texth", 1), "News 2", "July 9, 2013", "http://www.riverside-chapel.example/news-2");
		assertItemShown(new Intent("com.vibesolutions.churchapp.SUNDAY").putExtra("texth", 1), "Sunday 2", "July 15, 2013", "http://www.riverside-chapel.example/sunday-2");
	}

	@Test
	public void sundayShowsTheDateFalseAsBlank() throws Exception {
		// The first Sunday item must show an empty date, as the test name says, not the text
		// false.
		assertItemShown(new Intent("com.vibesolutions.churchapp.SUNDAY"), "Sunday 1", "", "http://www.riverside-chapel.example/sunday-1");
	}

	@Test
	public void bibleReadingLabelsItsButtonsAndEachOpensItsChapter() throws Exception {
		Activity reading = Site.launch(new Intent("com.vibesolutions.churchapp.BIBLEREADING"));
		Site.awaitText(text(reading, R.id.Date));
		assertEquals("July 15, 2013", text(reading, R.id.Date).getText().toString());
		// Buttons are listed in the order of their chapters, not by id: button3 carries the first
		// reading.
		int[] buttons = { R.id.button3, R.id.button4, R.id.button1, R.id.button2 };
		String[] chapters = { "Genesis 1", "Psalms 23", "Matthew 5", "Romans 8" };
		for (int n = 0; n < buttons.length; n++) {
			Button button = (Button) reading.findViewById(buttons[n]);
			assertEquals(chapters[n], button.getText().toString());
			button.performClick();
			// A click only records an intent; Site.launch is what starts the chapter screen and
			// its load.
			Activity chapter = Site.launch(shadowOf(reading).getNextStartedActivity());
			Site.awaitText(text(chapter, R.id.textHEAD));
			assertEquals(chapters[n], text(chapter, R.id.textHEAD).getText().toString());
			// The expected body is built from the title, so "Genesis 1" becomes "The text of
			// Genesis chapter 1.".
			assertEquals("The text of " + chapters[n].replace(" ", " chapter ") + ".", text(chapter, R.id.textDESC).getText().toString().trim());
		}
		// A book name with spaces goes out form-encoded with + signs; the reply name is the path,
		// "@", then the query.
		Site.reply("/bibleiphone.php@chid=1&bookname=Song+of+Solomon", "{\"bible\":[{\"chapter\":\"Song of Solomon 1\",\"content\":\"Song.\"}]}");
		Activity song = Site.launch(new Intent(reading, BibleClick.class).putExtra("text", "Song of Solomon").putExtra("text1", "1"));
		Site.awaitText(text(song, R.id.textHEAD));
		assertEquals("Song of Solomon 1", text(song, R.id.textHEAD).getText().toString());
	}

	@Test
	public void leavingAScreenWhileItLoadsClosesItsDialogAndCancelsTheLoad() {
		final List<Runnable> loads = new ArrayList<Runnable>();
		// Queued runnables are never run, so every screen is still loading when it is torn down.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable load) {
				loads.add(load);
			}
		});
		Class<?>[] screens = { MainActivity.class, About.class, EventClick.class, NewsClick.class, SundayClick.class, BibleReading.class, BibleClick.class,
				Podcast.class, Global.class, GetConnected.class, GetInvolved.class, GlobalClick.class, GetConnectedClick.class, GetInvolvedClick.class };
		for (Class<?> screen : screens) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
			// The loading dialog is captured before teardown, because destroy is what should
			// dismiss it.
			Dialog loading = ShadowDialog.getLatestDialog();
			controller.pause().stop().destroy();
			assertFalse(screen.getSimpleName(), loading.isShowing());
			// The last queued runnable is the AsyncTask's FutureTask for the screen just built, so
			// its cancelled flag shows that leaving cancelled the load.
			assertTrue(screen.getSimpleName(), ((Future<?>) loads.get(loads.size() - 1)).isCancelled());
		}
	}

	@Test
	public void aFeedThatFailsOrFallsShortShowsAMessage() throws Exception {
		// An empty object lacks the arrays each feed screen reads, so every one of these loads
		// fails and must show the toast with its dialog closed.
		Site.reply(Site.THEMES + "wp-events.php", "{}");
		Site.reply(Site.THEMES + "wp-news.php", "{}");
		Site.reply(Site.THEMES + "wp-sunday.php", "{}");
		Site.launchFailing(new Intent("com.vibesolutions.churchapp.EVENTS"));
		Site.launchFailing(new Intent("com.vibesolutions.churchapp.NEWS"));
		Site.launchFailing(new Intent("com.vibesolutions.churchapp.SUNDAY"));
		Site.reply("/bibleiphone.php@chid=1&bookname=Genesis", "{}");
		Site.launchFailing(new Intent(RuntimeEnvironment.getApplication(), BibleClick.class).putExtra("text", "Genesis").putExtra("text1", "1"));
		// Dropping entry 3 leaves the Bible reading feed short of the four readings the screen
		// labels, and that must also end in the toast.
		JSONObject books = Site.shipped("/northshore/iphone.php");
		books.getJSONArray("bible").remove(3);
		Site.reply("/northshore/iphone.php", books.toString());
		Site.launchFailing(new Intent("com.vibesolutions.churchapp.BIBLEREADING"));
	}
}
