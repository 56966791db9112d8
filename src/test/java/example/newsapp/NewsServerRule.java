/*
 * Starts a NewsApiServer before each test and sends the JVM's plain HTTP traffic to it through the
 * http.proxy* system properties, then restores whatever values those properties held once the test
 * ends; offline() separately makes the app see no active network.
 */
package example.newsapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the news API stand-in on 127.0.0.1 for one test and points the JVM's HTTP proxy at it, so the
 * app's own URLs reach it; puts the proxy properties back afterwards.
 */
public class NewsServerRule extends ExternalResource {

	private static final String[] KEYS = { "http.proxyHost", "http.proxyPort", "http.nonProxyHosts" };
	private final String[] saved = new String[KEYS.length];
	public NewsApiServer server;

	@Override
	protected void before() throws Throwable {
		server = new NewsApiServer().start(0);
		for (int i = 0; i < KEYS.length; i++) {
			// These are read before the overrides below, so after() puts back the caller's values
			// and not this rule's own.
			saved[i] = System.getProperty(KEYS[i]);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.clearProperty("http.nonProxyHosts");
	}

	@Override
	protected void after() {
		server.stop();
		for (int i = 0; i < KEYS.length; i++) {
			// System.setProperty rejects a null value, so a property that was unset is cleared
			// instead.
			if (saved[i] == null) {
				System.clearProperty(KEYS[i]);
			} else {
				System.setProperty(KEYS[i], saved[i]);
			}
		}
	}

	/** Takes the device's network away, as the app sees it. */
	public static void offline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
	}
}
