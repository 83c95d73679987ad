/*
 * Runs a start screen whose onCreate asks for storage and camera permissions, fetches
 * cross-promotion ads through the App object, posts a one-time install count, loads banner, native
 * and interstitial ads when AppConfig.adsEnabled is true, and wires three image buttons. Fetched
 * entries land in the static apps list. That list fills a three-column grid through AppListAdapter
 * and also feeds the more-apps button and the dialog built in the fetch callbacks. The start
 * button opens Waveplayer_MainActivity either directly or after the interstitial closes. A
 * CloseReceiver registered in onCreate finishes the screen on an ACTION_CLOSE broadcast and is
 * unregistered in onDestroy.
 */
package com.dornezo.musicwavejava;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.listenmusic.waveplayer.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TapToStartActivity extends AppCompatActivity {

    /**
     * Created on every onCreate but given an ad unit and a request only when ads are enabled; the
     * start button checks isLoaded before showing it.
     */
    private InterstitialAd interstitialAd;
    private AdView bannerAd;

    /**
     * Static, so the list outlives this activity and is shared by every instance; onAdsLoaded
     * replaces the reference with App.ads, and the adapter and button handlers read whatever list
     * the field holds when they run.
     */
    public static ArrayList<App.AdEntry> apps = new ArrayList<>();
    /**
     * Binds each entry of the static apps list to an AppCardViewHolder; the item count is read
     * from apps on every call, so it follows any reassignment of that field.
     */
    public final class AppListAdapter extends RecyclerView.Adapter {

        Context context;

        public AppListAdapter(Context context){this.context = context;}

        @Override
        public final int getItemCount() {
            return apps.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot false because RecyclerView adds the item view to the grid
            // itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adview_listitem,viewGroup,false);
            return new AppCardViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            AppCardViewHolder cardViewHolder = (AppCardViewHolder)holder;
            // Picasso loads the icon asynchronously into the ImageView; any exception here, such
            // as an index past the end of the list, is swallowed and leaves the card's earlier
            // content in place.
            try {Picasso.get().load(apps.get(i).appIcon).into(cardViewHolder.icon, null);
                cardViewHolder.name.setText(apps.get(i).appName);
                // A bare size is taken in scaled pixels, so names are drawn at 11 sp.
                cardViewHolder.name.setTextSize(11);
                cardViewHolder.name.setSelected(true);
            }catch (Exception ignored){}

        }
    }

    AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Client for the one-time install count POST made in onCreate.
     */
    AsyncHttpClient updateClient = new AsyncHttpClient();
    private static String installPrefKey = "install_pref_max";
    Context context;
    private Activity activity;
    /**
     * Receives the integer under "success" from the install-count response, which is only shown in
     * a toast.
     */
    int updateCount = 0;

    RelativeLayout localAdLayout;
    RecyclerView adRecyclerView;
    private AppListAdapter adapter;

    NativeAd nativeAd;
    LinearLayout nativeAdContainer;
    LinearLayout nativeAdView;
    ImageView startButton,moreAppsButton,rateButton;

    /**
     * Builds a fresh AdMob request each time and loads it into the shared interstitial; it runs
     * once at startup and again after each close, so an ad is kept ready for the next tap.
     */
    private void requestInterstitial() {

        com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

        interstitialAd.loadAd(request);
    }

    /**
     * The permission request made in onCreate is not followed up: the screen carries on the same
     * way whether or not the user grants it.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {

    }

    /**
     * Does not call super, so back never finishes this screen directly; it opens
     * AdViewExitActivity instead.
     */
    @Override
    public void onBackPressed() {
        Intent intent =new Intent(context, AdViewExitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView installs the content, which
        // is why this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taptostartactivity);


        startButton = (ImageView) findViewById(R.id.btn_taptostart);
        moreAppsButton = (ImageView) findViewById(R.id.btn_moreapp);
        rateButton = (ImageView) findViewById(R.id.rate);


        // Both fields point at this activity; the anonymous callbacks below use context to start
        // activities and read preferences.
        context = this;
        activity = this;

        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

                // Set to 1 by the check below; a single request then asks for both permissions
                // together under request code 1, even if only one is missing, and any exception in
                // this block is swallowed.
                int ask = 0;


                int writeExternalStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int camera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);

                // Permissions are requested when either is missing
                if (writeExternalStorage != PackageManager.PERMISSION_GRANTED || camera != PackageManager.PERMISSION_GRANTED) {
                    ask = 1;
                }

                if (ask ==1) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                }
            }
        }catch (Exception ignored){}


        try{

            // Registered before the ad fetch so an ACTION_CLOSE broadcast finishes this screen
            // from now until onDestroy. If anything in this try throws, the rest of it, including
            // the fetch and the install count, is skipped.
            IntentFilter intentFilter = new IntentFilter("ACTION_CLOSE");
            closeReceiver = new CloseReceiver();
            registerReceiver(closeReceiver, intentFilter);

            ((App) getApplication()).fetchAds(new App.AdsListener() {
                // Runs once App has fetched its ads: copies App.ads into the static list, builds
                // the dialog from the first entry's privacyPolicy, then reveals the local ad block
                // and fills the grid if the list is non-empty.
                @Override
                public final void onAdsLoaded() {

                    // Replaces the list reference rather than its contents; the adapter and the
                    // button handlers read the field and so see the new list.
                    apps = App.ads;

                    // Showing the privacy policy dialog
            try{


                // apps.get(0) throws on an empty list; the surrounding catch then skips the
                // dialog, and the hasAds check below skips the grid.
                b.a.a.a.d_2 dialog = new b.a.a.a.d_2(TapToStartActivity.this,apps.get(0).privacyPolicy, apps.get(0).privacyPolicy);
                // The anonymous override supplied here calls finish() on this activity when it is
                // invoked.
                dialog.e_3 = new b.a.a.a.d_2.b_2() {
                    @Override
                    public final void a() {
                        finish();

                    }
                };
                dialog.a("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
                dialog.a("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
                dialog.a("1. Your prior permission.");
                dialog.a("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
                dialog.a("3. By requests from public and governmental authorities.");
                dialog.a("2. Ad Networks and Cross Promotion Ads\n\nWe welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n\nWe promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n\nWe display ads to cross promote apps and games of third parties.\n\nWe do not gather or share any of your personal identification information to display ads.");
                dialog.a("Privacy Policy Changes.");
                dialog.a("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
                dialog.a_5 = Color.parseColor("#222222");
                dialog.b_4 = ContextCompat.getColor(TapToStartActivity.this, R.color.colorAccent);
                dialog.c = "Terms of Service";
                dialog.d = "If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.";
                dialog.a();}catch (Exception ignored){}

                    // Hidden in onCreate and revealed here once the fetch succeeds, even when the
                    // list turns out empty.
                    localAdLayout.setVisibility(View.VISIBLE);

                    // A null or empty list leaves the grid without a layout manager, adapter or
                    // click handler.
                    boolean hasAds = apps != null && apps.size() > 0;

                    if (hasAds) {
                        adRecyclerView = (RecyclerView) findViewById(R.id.ad_recycle_view);
                        adRecyclerView.setHasFixedSize(true);
                        adRecyclerView.setLayoutFrozen(true);

                        // Three columns filled row by row; for example, seven apps take three rows
                        // holding 3, 3 and 1.
                        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
                        mLayoutManager.setOrientation(RecyclerView.VERTICAL);

                        adRecyclerView.setLayoutManager(mLayoutManager);

                        adapter = new AppListAdapter(context);
                        adRecyclerView.setAdapter(adapter);


                        // Maps a tapped grid position to the entry at the same index in apps.
                        ItemClickSupport.from(adRecyclerView).clickListener = new ItemClickSupport.OnItemClickListener() {
                            @Override
                            public final void onItemClick(int position) {


                                try {
                                    // Tries the store app's market scheme first; if no activity
                                    // handles it, the ActivityNotFoundException falls back to the
                                    // web details page. String.valueOf turns a null packageName
                                    // into the text "null" instead of throwing.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + String.valueOf(apps.get(position).packageName))));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + String.valueOf(apps.get(position).packageName))));
                                }
                            }
                        };
                    }
                }

                // Builds the same dialog as the success path, but its two arguments come from
                // AppConfig.documentUrl instead of the first ad entry; the grid and the local ad
                // block stay hidden.
                @Override
                public final void onAdsFailed() {

                    //Showing the privacy policy dialog
                    try{


                        b.a.a.a.d_2 dialog = new b.a.a.a.d_2(TapToStartActivity.this,AppConfig.documentUrl, AppConfig.documentUrl);
                        dialog.e_3 = new b.a.a.a.d_2.b_2() {
                            @Override
                            public final void a() {
                                finish();

                            }
                        };
                        dialog.a("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
                        dialog.a("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
                        dialog.a("1. Your prior permission.");
                        dialog.a("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
                        dialog.a("3. By requests from public and governmental authorities.");
                        dialog.a("2. Ad Networks and Cross Promotion Ads\n\nWe welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n\nWe promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n\nWe display ads to cross promote apps and games of third parties.\n\nWe do not gather or share any of your personal identification information to display ads.");
                        dialog.a("Privacy Policy Changes.");
                        dialog.a("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
                        dialog.a_5 = Color.parseColor("#222222");
                        dialog.b_4 = ContextCompat.getColor(TapToStartActivity.this, R.color.colorAccent);
                        dialog.c = "Terms of Service";
                        dialog.d = "If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.";
                        dialog.a();}catch (Exception ignored){}

                }
            });



            // The install_pref_vd flag limits the count POST to one attempt while the preference
            // is kept: the flag is written right after the request is queued, before any response,
            // so a failed request is not retried.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            boolean countPosted = prefs.getBoolean("install_pref_vd", false);
            if(!countPosted){
                final RequestParams params = new RequestParams();

                // The only form field sent is this app's package name, under "packagename".
                params.put("packagename", context.getPackageName());
                updateClient.post(AppConfig.downloadCountUrl,
                        params, new JsonHttpResponseHandler() {
                            @Override
                            public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {


                                try {
                                    // The response is turned back into text and parsed again;
                                    // getInt throws JSONException if "success" is missing or can't
                                    // be read as an int, and the catch prints it and leaves
                                    // updateCount unchanged.
                                    JSONObject jsonReportObj = new JSONObject(
                                            String.valueOf(response));

                                    updateCount = jsonReportObj.getInt("success");
                                    Toast.makeText(getApplicationContext(), "updatecounter = " + updateCount, Toast.LENGTH_LONG).show();



                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }

                            }

                            // Failures are dropped without logging.
                            @Override
                            public final void onFailure(int statusCode, Header[] headers, String res, Throwable t) {

                            }

                        });
                SharedPreferences.Editor updateCountPref = prefs.edit();
                updateCountPref.putBoolean("install_pref_vd", true);
                updateCountPref.apply();
            }




        }catch (Exception ignored){}


        // Banner and native ads load only when ads are enabled; on a native error the listener
        // puts an AdMob banner in the same container.
        if(AppConfig.adsEnabled) {
            bannerAd = (AdView) this.findViewById(R.id.adView);
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);

            // The listener is set before loadAd is called below, so no callback can arrive before
            // the listener is in place.
            nativeAd = new NativeAd(this, AppConfig.facebookPlacementId);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public final void onMediaDownloaded(Ad ad) {

                }

                @Override
                public final void onError(Ad ad, AdError adError) {
                    // Adds a banner created in code, sized BANNER and full width, to
                    // native_ad_container, with its unit id from the admob_banner string resource.
                    LinearLayout parent = (LinearLayout) findViewById(R.id.native_ad_container);
                    com.google.android.gms.ads.AdView adMob = new com.google.android.gms.ads.AdView(getApplicationContext());
                    adMob.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adMob.setAdUnitId(getString(R.string.admob_banner));
                    com.google.android.gms.ads.AdRequest adRequestBan = new com.google.android.gms.ads.AdRequest.Builder().build();
                    adMob.loadAd(adRequestBan);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    parent.addView(adMob, params);
                }

                @Override
                public final void onAdLoaded(Ad ad) {
                    if (nativeAd == null || nativeAd != ad) {
                        // Ignore ads other than the current one
                        return;
                    }
                    // Unregister last ad
                    nativeAd.unregisterView();

                    nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                    LayoutInflater inflater = LayoutInflater.from(TapToStartActivity.this);
                    // Inflated with attachToRoot false and then added explicitly; adding it first
                    // is what lets the activity-wide findViewById calls below find the ad's title,
                    // media and button views.
                    nativeAdView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
                    nativeAdContainer.addView(nativeAdView);

                    // Same container as nativeAdContainer; index 0 puts the AdChoices view ahead
                    // of the inflated unit.
                    LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
                    AdChoicesView adChoicesView = new AdChoicesView(TapToStartActivity.this, nativeAd, true);
                    adChoicesContainer.addView(adChoicesView,0);

                    AdIconView nativeAdIcon = (AdIconView) findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = (TextView) findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = (Button) findViewById(R.id.native_ad_call_to_action);

                    // Setting the Text.
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space in the layout when the
                    // ad has no call to action.
                    nativeAdCallToAction.setVisibility(
                            nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


                    // Only the title and the call-to-action button are clickable.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // Binds the inflated unit, media view and icon view to this ad so the SDK
                    // fills the media and icon and tracks interaction; the unregisterView call
                    // above keeps only one set of views bound at a time.
                    nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);

                }

                @Override
                public final void onAdClicked(Ad ad) {

                }

                @Override
                public final void onLoggingImpression(Ad ad) {

                }
            });
            nativeAd.loadAd();
        }


        // Created even when ads are disabled so the start button can call isLoaded; with no unit
        // id or request it never loads, and taps go straight to the main screen.
        interstitialAd = new InterstitialAd(this);

        if(AppConfig.adsEnabled) {
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public final void onAdLoaded() {

                }

                // After an interstitial has been shown, navigation happens here rather than in the
                // button handler; loading the next ad right away keeps one ready if the user
                // returns to this screen.
                @Override
                public final void onAdClosed() {

                    Intent intent = new Intent(TapToStartActivity.this, Waveplayer_MainActivity.class);
                    // CLEAR_TOP clears any activities above an existing Waveplayer_MainActivity in
                    // the task instead of stacking a second copy on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    requestInterstitial();
                }
            });
            requestInterstitial();
        }

        // GONE takes no layout space, so the block stays out of the layout until onAdsLoaded shows
        // it, and stays out for good if the fetch fails.
        localAdLayout = (RelativeLayout) findViewById(R.id.ll_localad);
        localAdLayout.setVisibility(View.GONE);

        // Setting onclicklistener for the taptostart button
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {


                // A ready interstitial is shown and navigation waits for onAdClosed; otherwise the
                // main screen opens at once.
                if (interstitialAd.isLoaded()){

                    interstitialAd.show();

                }
                else{

                    Intent intent = new Intent(TapToStartActivity.this, Waveplayer_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }


            }
        });

        // Setting onclicklistener for the moreApps button
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // apps.get(0) throws on an empty list, and startActivity fails when no activity
                // can handle the moreApps URI; either failure lands in the catch, which reports it
                // as a connection problem.
                try {

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(apps.get(0).moreApps));
                    // NEW_TASK is needed because the intent is started from the application
                    // context, not from this activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(i);
                }catch (Exception ex){
                    Toast.makeText(getApplicationContext(),"please connect internet connection",Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Setting onclicklistener for the Rate button
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // Targets this app's fixed package id rather than the value of
                // context.getPackageName().
                Uri uri = Uri.parse("market://details?id=com.listenmusic.waveplayer");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // These flags open the store page as its own document task that is not kept once
                // the user leaves it, so back returns here.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.listenmusic.waveplayer")));
                }
            }
        });
    }

    /**
     * Assigned in onCreate and unregistered in onDestroy.
     */
    private CloseReceiver closeReceiver;

    /**
     * Finishes this activity when it receives ACTION_CLOSE, the only action its filter admits.
     */
    final class CloseReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("ACTION_CLOSE")) {
                finish();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; without it the receiver would stay
        // registered after this activity is destroyed.
        unregisterReceiver(closeReceiver);
    }

}
