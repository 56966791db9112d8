/*
 * Holds the content uri of one picked item; the uri never changes once the entity is made.
 */
package net.dravator.temp.media;

import android.net.Uri;

/**
 * A picture or video picked from the device for a saying.
 */
public class MediaEntity {

	private final Uri uri;

	public MediaEntity(Uri uri) {
		this.uri = uri;
	}

	public Uri getUri() {
		return uri;
	}
}
