// Stand-in for the Scoreloop SDK: only the members this app calls. The Scoreloop service is not rebuilt.
package com.scoreloop.client.android.core.model;

/** A Scoreloop user; the local one has no picture online. */
public class User {
	public String getImageUrl() {
		return null;
	}
}
