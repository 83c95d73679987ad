/*
 * Drives the tap-to-start launch screen under Robolectric. Each test runs against one of two ad
 * backends: the local ad server that serve() starts on a free port, or the closed-port URLs that
 * TestHost.start leaves in place. Every test that calls serve() does so before launch(), so the
 * activity reads the redirected AppConfig URLs, and tearDown stops that server. Helpers wait on
 * the main looper for the terms dialog and read the first link in its message. The tests cover the
 * promo grid and its taps, the offline fallbacks, the download-count post, the navigation buttons
 * with the exit screen, and the banner that stands in for a native ad.
 */
package com.dornezo.musicwavejava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.listenmusic.waveplayer.R;
import com.sun.net.httpserver.HttpServer;

import adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreenTest {
    /**
     * Of the three apps, only Alpha, which comes first, carries privacy and more-apps URLs. The
     * first test expects those URLs in the terms dialog and behind the more-apps button. Beta and
     * Gamma leave both fields empty.
     */
    private static final String APPS = "[{\"app_name\":\"Alpha\",\"package_name\":\"com.example.alpha\",\"app_icon\":\"http://127.0.0.1:9/a.png\",\"privacypolicy\":\"http://127.0.0.1:9/alpha-privacy\",\"moreapps\":\"http://127.0.0.1:9/more\"},"
            + "{\"app_name\":\"Beta\",\"package_name\":\"com.example.beta\",\"app_icon\":\"http://127.0.0.1:9/i.png\",\"privacypolicy\":\"\",\"moreapps\":\"\"},"
            + "{\"app_name\":\"Gamma\",\"package_name\":\"com.example.gamma\",\"app_icon\":\"http://127.0.0.1:9/i.png\",\"privacypolicy\":\"\",\"moreapps\":\"\"}]";
    /**
     * There is one native entry, tied to Alpha's package, which the first test reads back from
     * App.nativeAds.
     */
    private static final String NATIVE = "[{\"check_native\":true,\"packagename\":\"com.example.alpha\",\"native_url\":\"http://127.0.0.1:9/n.png\"}]";
    /**
     * Stays null in the tests that never call serve(), which is why tearDown checks it.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        TestHost.start();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    private void serve() throws IOException {
        server = AdServer.start(0, APPS, NATIVE);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        AppConfig.adsUrl = base + "/localadservice/getalladsnew.php";
        AppConfig.nativeAdsUrl = base + "/adservice/get_native.php";
        AppConfig.downloadCountUrl = base + "/localadservice/updatedownloadcount.php";
    }

    private static TapToStartActivity launch() {
        return Robolectric.buildActivity(TapToStartActivity.class).setup().get();
    }

    private static AlertDialog termsDialog() {
        // Only waits; it returns whatever dialog Robolectric recorded last.
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String link(AlertDialog dialog) {
        // The message must be Spanned and hold at least one URLSpan; only the first span's URL is
        // returned.
        Spanned message = (Spanned) ((TextView) dialog.findViewById(android.R.id.message)).getText();
        return message.getSpans(0, message.length(), URLSpan.class)[0].getURL();
    }

    @Test
    public void thePromoGridShowsEveryAppAndTheTermsDialogHasTheFirstPrivacyUrl() throws IOException {
        serve();
        TapToStartActivity activity = launch();
        // Both static lists fill from background work, so the test polls until all three apps and
        // the native ads are in.
        assertTrue(TestHost.waitFor(() -> TapToStartActivity.apps.size() == 3 && !App.nativeAds.isEmpty()));
        AlertDialog dialog = termsDialog();
        assertEquals("http://127.0.0.1:9/alpha-privacy", link(dialog));
        assertEquals("com.example.alpha", App.nativeAds.get(0).packageName);

        RecyclerView grid = activity.findViewById(R.id.ad_recycle_view);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Position 2 is Gamma, the third entry in APPS.
        assertEquals("Gamma", MainScreenTest.text(grid.findViewHolderForAdapterPosition(2).itemView, R.id.appname));
        // Tapping Beta's row opens the store page for its package.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("market://details?id=com.example.beta", shadowOf(activity).getNextStartedActivity().getDataString());

        // This intent is recorded on the application shadow, not the activity's, which is why the
        // assertion reads from there.
        activity.findViewById(R.id.btn_moreapp).performClick();
        assertEquals("http://127.0.0.1:9/more",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // The negative button closes the whole launch screen, not just the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(TestHost.waitFor(activity::isFinishing));
    }

    @Test
    public void withTheServerDownTheDialogShowsTheDocumentUrlAndMoreAppsAToast() {
        // Without serve(), every fetch hits the closed port, so the dialog falls back to
        // AppConfig.documentUrl.
        TapToStartActivity activity = launch();
        AlertDialog dialog = termsDialog();
        assertEquals(AppConfig.documentUrl, link(dialog));
        // The positive button only dismisses the dialog; the activity stays open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> !dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_moreapp).performClick();
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFirstLaunchPostsTheDownloadCountOnce() throws IOException {
        serve();
        launch();
        // The app toasts the server's reply, so count 1 means this was the first post for its
        // package.
        assertTrue(TestHost.waitFor(() -> "updatecounter = 1".equals(ShadowToast.getTextOfLatestToast())));
        // Resetting the list makes the next wait depend on the second launch's fetch rather than
        // on the list the first launch left behind.
        TapToStartActivity.apps = new java.util.ArrayList<>();
        launch();
        assertTrue(TestHost.waitFor(() -> TapToStartActivity.apps.size() == 3));
        // Still one toast: the second launch shows no new count toast.
        assertEquals(1, ShadowToast.shownToastCount());
        // A direct post for the same package has to get 2, since AdServer counts per packagename;
        // so the app posted exactly once.
        HttpURLConnection post = (HttpURLConnection) new URL(AppConfig.downloadCountUrl).openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write("packagename=com.listenmusic.waveplayer".getBytes());
        }
        assertEquals("{\"success\":2}", new Scanner(post.getInputStream()).nextLine());
    }

    @Test
    public void startRateAndBackLeadToTheMainScreenTheStoreAndTheExitScreen() {
        TapToStartActivity activity = launch();
        // Tapping start opens the main screen, rate opens the app's own store page, and back opens
        // the exit screen.
        activity.findViewById(R.id.btn_taptostart).performClick();
        assertEquals(Waveplayer_MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.listenmusic.waveplayer",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onBackPressed();
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdViewExitActivity.class.getName(), exit.getComponent().getClassName());

        // Two exit screens are built from the same intent. "No" finishes only the exit screen,
        // while "Yes" also finishes the launch activity. The condition passed to waitFor always
        // holds, so the call just runs one 20 ms main-looper step to let posted work run.
        AdViewExitActivity cancelled = Robolectric.buildActivity(AdViewExitActivity.class, exit).setup().get();
        cancelled.findViewById(R.id.btn_exit_no).performClick();
        TestHost.waitFor(() -> true);
        assertTrue(cancelled.isFinishing());
        assertFalse(activity.isFinishing());
        AdViewExitActivity confirmed = Robolectric.buildActivity(AdViewExitActivity.class, exit).setup().get();
        confirmed.findViewById(R.id.btn_exit_yes).performClick();
        TestHost.waitFor(() -> true);
        assertTrue(confirmed.isFinishing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void whenTheNativeAdFailsAnAdMobBannerTakesItsPlace() {
        // With no server, the native ad load fails and the container ends up holding a single
        // AdView.
        TapToStartActivity activity = launch();
        ViewGroup container = activity.findViewById(R.id.native_ad_container);
        assertTrue(TestHost.waitFor(() -> container.getChildCount() == 1));
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
