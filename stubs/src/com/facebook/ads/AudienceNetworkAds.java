/*
 * Stand-in for the Facebook Audience Network SDK, which no served build runs on the JVM: only the
 * members this app calls. No ad ever fills; each load answers onError (no fill) on the main thread.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static void initialize(Context context) {
    }

    /**
     * Answers a load: onError (no fill), posted to the main thread.
     */
    static void answer(final Ad ad, final AdListener listener) {
        if (listener != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onError(ad, AdError.NO_FILL));
        }
    }
}
