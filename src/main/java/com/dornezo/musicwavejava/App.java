/*
 * Application subclass that, on creation, sets up push notifications, the ad SDK, a Room database
 * and, on API 25 and later, a dynamic launcher shortcut, and exposes itself through a static
 * instance. fetchAds stores one listener and starts two independent POST requests, each sending
 * this app's package name. Their JSON responses fill the static ads and nativeAds lists. Both
 * requests report to the same listener, so it can hear of success or failure once per request, in
 * whichever order the responses arrive.
 */
package com.dornezo.musicwavejava;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.room.Room;

import com.facebook.ads.AudienceNetworkAds;
import com.listenmusic.waveplayer.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dornezo.musicwavejava.db.AppDatabase;
import com.dornezo.musicwavejava.shortcurts.ShortcutFactory;
import com.dornezo.musicwavejava.shortcurts.ShortcutHelper;
import com.dornezo.musicwavejava.shortcurts.Waveplayer_AppShortcutLauncherActivity;
import com.dornezo.musicwavejava.util.BitmapUtils;
import com.onesignal.OneSignal;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class App extends Application {

    /**
     * Set only by fetchAds; each later call replaces it, and every callback of both requests
     * checks it for null first.
     */
    private AdsListener listener;
    /**
     * Separate clients let the two POSTs run independently of each other.
     */
    AsyncHttpClient adsClient = new AsyncHttpClient();
    AsyncHttpClient nativeClient = new AsyncHttpClient();

    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    public static App instance;
    /**
     * Filled by loadAds and emptied at the start of every load, so readers see an empty list until
     * a successful response arrives.
     */
    public static ArrayList<AdEntry> ads = new ArrayList<>();

    /**
     * Written by both response handlers; it holds the success value of whichever response was
     * parsed last.
     */
    private int successCode;
    public static ArrayList<AdItem> nativeAds = new ArrayList<>();
    public AppDatabase database;

    public static App getInstance() {
        return instance;
    }

    /**
     * Sends the package name as the packagename form field; when success is 1, each data element
     * becomes an AdEntry appended to ads.
     */
    private void loadAds() {
        ads.clear();
        RequestParams params = new RequestParams();
        String pName = getApplicationContext().getPackageName();
        params.put("packagename", pName);
        adsClient.post(AppConfig.adsUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
                // Every retry attempt reports failure, so onAdsFailed may fire before a later
                // onSuccess for the same request.
                if (listener != null) {
                    listener.onAdsFailed();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Any missing key or wrongly typed value in the response throws JSONException,
                    // which the catch below turns into onAdsFailed.
                    JSONObject json = new JSONObject(String.valueOf(response));
                    successCode = json.getInt("success");

                    // When success is anything other than 1, nothing is added and neither listener
                    // callback runs.
                    if (successCode == 1) {
                        JSONArray jsonArray = json.getJSONArray("data");
                        // Reads every entry the server returns.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String appName = obj.getString("app_name");
                            String packageName = obj.getString("package_name");
                            String appIcon = obj.getString("app_icon");
                            String privacyPolicyUrl = obj.getString("privacypolicy");
                            String moreAppsUrl = obj.getString("moreapps");

                            App.AdEntry item = new App.AdEntry();
                            item.appName = appName;
                            item.packageName = packageName;
                            item.appIcon = appIcon;
                            item.privacyPolicy = privacyPolicyUrl;
                            item.moreApps = moreAppsUrl;
                            ads.add(item);
                        }
                        // Runs once after the whole array is read, so an empty data array still
                        // counts as loaded.
                        if (listener != null) {
                            listener.onAdsLoaded();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null)
                        listener.onAdsFailed();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (listener != null) {
                    listener.onAdsFailed();
                }
            }

            // The string-body failure overload reports failure the same way as the JSON one.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (listener != null) {
                    listener.onAdsFailed();
                }
            }
        });
    }

    /**
     * Same flow as loadAds, sent to nativeAdsUrl, but each element becomes an AdItem whose visible
     * flag comes from check_native and whose imageUrl comes from native_url. The package key here
     * is packagename, not package_name.
     */
    private void loadNativeAds() {
        nativeAds.clear();
        RequestParams params = new RequestParams();
        String pName = getApplicationContext().getPackageName();
        params.put("packagename", pName);
        nativeClient.post(AppConfig.nativeAdsUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
                if (listener != null) {
                    listener.onAdsFailed();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    JSONObject json = new JSONObject(String.valueOf(response));
                    successCode = json.getInt("success");
                    if (successCode == 1) {
                        JSONArray jsonArray = json.getJSONArray("data");
                        // This loop visits every entry the server returns, as loadAds does.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            boolean checkNative = obj.getBoolean("check_native");
                            String packageName = obj.getString("packagename");
                            String nativeUrl = obj.getString("native_url");
                            AdItem item = new AdItem();
                            item.visible = checkNative;
                            item.packageName = packageName;
                            item.imageUrl = nativeUrl;
                            nativeAds.add(item);
                        }
                        if (listener != null) {
                            listener.onAdsLoaded();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null)
                        listener.onAdsFailed();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (listener != null) {
                    listener.onAdsFailed();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (listener != null) {
                    listener.onAdsFailed();
                }
            }
        });
    }

    /**
     * Both loads clear their lists before their requests are sent. For example, calling fetchAds
     * twice in a row empties both lists twice and points every later callback, including those of
     * the first call, at the second listener.
     */
    public final void fetchAds(AdsListener l) {
        this.listener = l;
        loadAds();
        loadNativeAds();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before the app loads classes that may sit in secondary
        // dex files.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // OneSignal Initialization
        try {
            // Any exception from push setup is swallowed, so the rest of onCreate still runs.
            OneSignal.startInit(this)
                    .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                    .unsubscribeWhenNotificationsAreDisabled(true)
                    .init();
        } catch (Exception e) {}

        AudienceNetworkAds.initialize(this);
        instance = this;

        // With fallbackToDestructiveMigration, a schema version change that has no matching
        // migration makes Room drop and recreate the tables, losing stored data, instead of
        // failing.
        database = Room.databaseBuilder(this, AppDatabase.class, "database").fallbackToDestructiveMigration().build();

        // Adds the "shuffle all" shortcut when no dynamic shortcuts exist yet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutHelper shortcutHelper = new ShortcutHelper(this);
            // Checking the current list first leaves any existing dynamic shortcuts untouched,
            // since setDynamicShortcuts below replaces them all.
            if (shortcutHelper.shortcutManager.getDynamicShortcuts().size() == 0) {
                ShortcutManager shortcutManager = shortcutHelper.shortcutManager;
                ShortcutFactory shortcutFactory = new ShortcutFactory(shortcutHelper.context);
                // The short and long labels use the same string resource; the icon is the shuffle
                // drawable converted to a bitmap.
                ShortcutInfo.Builder builder = new ShortcutInfo.Builder(shortcutFactory.context,
                        "com.example.musicwavejava.shortcurts.id.shuffle_all")
                        .setShortLabel(shortcutFactory.context.getString(R.string.app_shortcut_shuffle_all_short))
                        .setLongLabel(shortcutFactory.context.getString(R.string.app_shortcut_shuffle_all_short))
                        .setIcon(Icon.createWithBitmap(BitmapUtils.drawableToBitmap(shortcutFactory.context,
                                R.drawable.ic_shuffle)));
                Intent intent = new Intent(shortcutFactory.context, Waveplayer_AppShortcutLauncherActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                Bundle bundle = new Bundle();
                // The launcher activity receives the int 0 under this key as an intent extra.
                bundle.putInt("com.example.musicwavejava.shortcurts", 0);
                intent.putExtras(bundle);
                // singletonList makes this the only dynamic shortcut.
                shortcutManager.setDynamicShortcuts(Collections.singletonList(builder.setIntent(intent).build()));
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Callbacks for fetchAds; with two requests in flight, each may be called more than once per
     * fetch.
     */
    public interface AdsListener {

        void onAdsLoaded();

        void onAdsFailed();
    }

    /**
     * Parsed ad record; the name, package and icon fields default to empty strings, while
     * privacyPolicy and moreApps stay null until loadAds sets them.
     */
    public static final class AdEntry {
        String appName = "";
        String packageName = "";
        String appIcon = "";
        String privacyPolicy;
        String moreApps;
    }
}
