package com.evvera.churchapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import site.ChurchSite;

/** Test helper: starts the site stand-in and lets the app's background work finish. */
class Site {

	/**
	 * Files here override the shipped replies, and start deletes them.
	 */
	static final File REPLIES = new File("target/site-replies");
	/** Where the site keeps its feeds and pages. */
	static final String THEMES = "/mobapp/wp-content/themes/twentytwelve/";

	/** Starts the site and drops the replies that an earlier test put in place. */
	static void start() throws Exception {
		ChurchSite.start();
		if (REPLIES.exists()) {
			// Reverse order deletes files before their directories, since File.delete does not
			// remove a directory that still holds entries.
			Files.walk(REPLIES.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}

	/** Makes the site answer the request that the name stands for (path, "@", query) with the body. */
	static void reply(String name, String body) throws IOException {
		// A name such as "/bibleiphone.php@chid=1&bookname=Genesis" becomes a file path under
		// REPLIES.
		File file = new File(REPLIES, name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), body.getBytes("UTF-8"));
	}

	/** The site's shipped reply to the request that the name stands for. */
	static JSONObject shipped(String name) throws Exception {
		return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/site/content" + name)), "UTF-8"));
	}

	/** Starts the screen, waits for the message that its content could not be loaded, and checks that its dialog is gone. */
	static Activity launchFailing(Intent intent) throws Exception {
		ShadowToast.reset();
		Activity screen = launch(intent);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return "Kindly Check your internet connection".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The latest dialog is the screen's loading dialog, and it must close when the load fails.
		if (ShadowDialog.getLatestDialog().isShowing()) {
			throw new AssertionError("the loading dialog stays");
		}
		return screen;
	}

	/** Runs the main looper until the condition holds, for at most twenty seconds. */
	static void await(Callable<Boolean> condition) throws Exception {
		// Four hundred rounds of 50 ms make the twenty-second limit.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (condition.call()) {
					return;
				}
			} catch (RuntimeException notYet) {
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** Waits until the view shows some text. */
	static void awaitText(final TextView view) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return view.getText().length() > 0;
			}
		});
	}

	/** Waits until AQuery has put a bitmap into the view. */
	static void awaitImage(final ImageView view) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return view.getDrawable() instanceof BitmapDrawable;
			}
		});
	}

	/** Starts the activity that the manifest resolves the intent to, as the system would. */
	static Activity launch(Intent intent) throws Exception {
		String name = target(RuntimeEnvironment.getApplication(), intent);
		Class<? extends Activity> screen = Class.forName(name).asSubclass(Activity.class);
		// The intent is passed along so its extras reach the screen, and setup runs create, start
		// and resume.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The class of the activity that the manifest resolves the intent to. */
	static String target(Context from, Intent intent) {
		// resolveActivity gives null when no activity matches, so an action the manifest lacks
		// fails here with a NullPointerException.
		return from.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}
}
