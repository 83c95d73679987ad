/*
 * Stand-in for the Facebook Audience Network SDK, which no served build runs on the JVM: only the
 * members this app calls. No ad ever fills; each load answers onError (no fill) on the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
