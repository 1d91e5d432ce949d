// Stand-in for the AdMob SDK (com.google.ads): only the members this app calls. The ad service is not rebuilt.
package com.google.ads;

/** Something that shows an ad. */
public interface Ad {
}
