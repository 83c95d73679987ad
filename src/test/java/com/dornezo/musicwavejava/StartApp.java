package com.dornezo.musicwavejava;

import static org.junit.Assert.assertTrue;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a device would: Robolectric creates App from the manifest, the system starts
 * Picasso's provider, and the launcher opens TapToStartActivity. Run it with
 * mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        TapToStartActivity launcher = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        assertTrue(App.getInstance() != null && !launcher.isFinishing());
    }
}
