// Stand-in for the AdMob SDK (com.google.ads): only the members this app calls. The ad service is not rebuilt.
package com.google.ads;

/** One request for an ad. */
public class AdRequest {
	/** Why no ad came back. */
	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}
}
