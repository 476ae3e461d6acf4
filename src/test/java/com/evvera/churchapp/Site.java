package com.evvera.churchapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import site.ChurchSite;

/** Test helper: starts the site stand-in and lets the app's background work finish. */
class Site {

	static void start() throws Exception {
		ChurchSite.start();
	}

	/** Runs the main looper until the condition holds, for at most twenty seconds. */
	static void await(Callable<Boolean> condition) throws Exception {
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
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The class of the activity that the manifest resolves the intent to. */
	static String target(Context from, Intent intent) {
		return from.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}
}
