/*
 * Checks that jparser throws JSONException when it fetches a path the site does not serve, because
 * the reply does not parse as a JSON object.
 */
package com.evvera.churchapp;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

	@Test
	public void aPageThatIsNotJsonIsAnError() throws Exception {
		Site.start();
		try {
			new JsonParser().jparser("http://www.ministry-site.example/no-such-feed.php");
			throw new AssertionError("parsed a missing page");
		} catch (JSONException expected) {
		}
	}
}
