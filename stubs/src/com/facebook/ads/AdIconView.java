/*
 * Stand-in for the Facebook Audience Network SDK, which no served build runs on the JVM: only the
 * members this app calls. No ad ever fills; each load answers onError (no fill) on the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
