// Stand-in for the Scoreloop SDK: only the members this app calls. The Scoreloop service is not rebuilt.
package com.scoreloop.client.android.core.model;

/** The player's Scoreloop session: one local user, never signed in to the service. */
public class Session {
	private static final Session CURRENT = new Session();
	private final User user = new User();

	public static Session getCurrentSession() {
		return CURRENT;
	}

	public User getUser() {
		return user;
	}
}
