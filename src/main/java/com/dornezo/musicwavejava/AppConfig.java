/*
 * Holds app-wide settings as public, non-final static fields, so any code can change them at run
 * time. The fields cover a document URL, an ads on/off switch, ad identifiers and ad server
 * endpoints.
 */
package com.dornezo.musicwavejava;

public final class AppConfig {
    public static String documentUrl = "http:\\/\\/cdn.example\\/config\\/document.htm";

    /**
     * MixedListAdapter and TrackAdapter read this before setting up and loading interstitials.
     * AlbumAdapter does not check it.
     */
    public static boolean adsEnabled = true;

    public static String admobAppId = "YOUR_ADMOB_APP_ID";
    public static String admobInterstitialUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    public static String facebookPlacementId = "YOUR_FACEBOOK_PLACEMENT_ID";

    /**
     * Ad server endpoints: the promo list, the native-ad list and the download counter.
     */
    public static String adsUrl = "https://ads.example/localadservice/getalladsnew.php";
    public static String nativeAdsUrl = "https://ads.example/adservice/get_native.php";
    public static String downloadCountUrl = "http://adservice.example/localadservice/updatedownloadcount.php";
}
