/*
 * Stand-in for the Facebook Audience Network SDK, which no served build runs on the JVM: only the
 * members this app calls. No ad ever fills; each load answers onError (no fill) on the main thread.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
