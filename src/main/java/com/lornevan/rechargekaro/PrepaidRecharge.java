/*
 * Shows a prepaid recharge screen with the same toolbar, banner ad, two-second loading dialog and
 * self-showing interstitial as the postpaid screen. Here, though, each of the five operator
 * buttons opens that operator's recharge page in a Chrome Custom Tab. Each tap builds a new
 * CustomTabsIntent with a dark toolbar colour, the page title shown, and a menu item that sends a
 * broadcast to CopyURL. isConnected applies the same wifi-or-mobile rule as the postpaid screen,
 * and onDestroy closes the dialog and releases both ads.
 */
package com.lornevan.rechargekaro;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

/**
 * The five buttons, the ads and the loading dialog are fields so the click listeners, the delayed
 * runnable and onDestroy can all reach them.
 */
public class PrepaidRecharge extends AppCompatActivity implements BottomSheet.BottomSheetListener {
    Button airtel_btn;
    Button idea_btn;
    Button jio_btn;
    Button bsnl_btn;
    Button vodafone_btn;
    AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Evaluates to "PrepaidRecharge" and tags the interstitial listener's log lines.
     */
    private final String TAG = PrepaidRecharge.class.getSimpleName();
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_recharge);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Prepaid Recharge");
        setSupportActionBar(toolbar);

        //Banner Ad
        AudienceNetworkAds.initialize(PrepaidRecharge.this);
        // The SDK is initialised on the line above first. The 50 dp banner goes into
        // prepaid_fb_banner_ad before loadAd is called.
        adView = new AdView(PrepaidRecharge.this,
                "YOUR_BANNER_PLACEMENT_ID",
                AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.prepaid_fb_banner_ad);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        //Loading AD
        progressDialog = new ProgressDialog(this);
        // show() must come before setContentView, or the layout ProgressDialog installs when it is
        // first shown would replace progress_bar_ad.
        progressDialog.show();
        progressDialog.setContentView(R.layout.progress_bar_ad);
        // The transparent window background leaves only the custom layout visible.
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        };
        // Bound to the main thread's looper. The dialog is dismissed 2000 ms after onCreate,
        // regardless of ad state.
        Handler pdCanceller = new Handler();
        pdCanceller.postDelayed(progressRunnable, 2000);

        // The ids must exist in activity_prepaid_recharge, or the setOnClickListener calls below
        // fail on null.
        airtel_btn=findViewById(R.id.airtel_prepaid_btn);
        idea_btn=findViewById(R.id.idea_prepaid_btn);
        jio_btn=findViewById(R.id.jio_prepaid_btn);
        bsnl_btn=findViewById(R.id.bsnl_prepaid_btn);
        vodafone_btn=findViewById(R.id.vodafone_prepaid_btn);

        //interstitial ad
        interstitialAd = new InterstitialAd(getApplicationContext(), "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Only onAdLoaded does more than log: it shows the ad.
        com.facebook.ads.InterstitialAdListener interstitialAdListener = new com.facebook.ads.InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // The interstitial appears as soon as it loads, possibly on top of the loading
                // dialog. A failed load is only logged.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        // The load result is delivered asynchronously to the listener above.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());


        //Airtel
        airtel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button differs from the others only in this URL. The tab settings below are
                // repeated unchanged in all five listeners.
                Uri permalink = Uri.parse( "https://www.airtel.in/prepaid-recharge/" );
                // A fresh builder on every tap, so no tab configuration carries over from an
                // earlier click.
                CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                // Color.parseColor throws IllegalArgumentException for a malformed string; this
                // six-digit hex literal parses to an opaque colour.
                intentBuilder.setToolbarColor( Color.parseColor("#3d4c51") );
                intentBuilder.setShowTitle(true);
                // An explicit intent for CopyURL, wrapped as a broadcast PendingIntent with
                // request code 0. All five buttons build an equal intent with the same code, so
                // the system hands back the same PendingIntent each time.
                Intent actionIntent = new Intent( PrepaidRecharge.this, CopyURL.class);
                // Adds a menu entry labelled "URL kopieren" to the custom tab; picking it sends
                // the broadcast to CopyURL.
                intentBuilder.addMenuItem("URL kopieren", PendingIntent.getBroadcast(PrepaidRecharge.this, 0, actionIntent, 0));

                // chromeInstalled returns true in every case, so this line runs on every tap.
                if( chromeInstalled() )
                    intentBuilder.build().intent.setPackage("com.android.chrome");

                // Opens the operator page in a custom tab, using this activity as the launching
                // context.
                intentBuilder.build().launchUrl(PrepaidRecharge.this,permalink);
            }
        });

        //Idea
        idea_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same custom-tab setup as Airtel, opening Idea's online recharge page.
                Uri permalink = Uri.parse( "https://care.ideacellular.com/wps/portal/account/online-recharge" );
                CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                intentBuilder.setToolbarColor( Color.parseColor("#3d4c51") );
                intentBuilder.setShowTitle(true);
                Intent actionIntent = new Intent( PrepaidRecharge.this, CopyURL.class);
                intentBuilder.addMenuItem("URL kopieren", PendingIntent.getBroadcast(PrepaidRecharge.this, 0, actionIntent, 0));

                if( chromeInstalled() )
                    intentBuilder.build().intent.setPackage("com.android.chrome");

                intentBuilder.build().launchUrl(PrepaidRecharge.this,permalink);
            }
        });

        //Jio
        jio_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same custom-tab setup as Airtel, opening Jio's plans page.
                Uri permalink = Uri.parse( "https://www.jio.com/en-in/4g-plans" );
                CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                intentBuilder.setToolbarColor( Color.parseColor("#3d4c51") );
                intentBuilder.setShowTitle(true);
                Intent actionIntent = new Intent( PrepaidRecharge.this, CopyURL.class);
                intentBuilder.addMenuItem("URL kopieren", PendingIntent.getBroadcast(PrepaidRecharge.this, 0, actionIntent, 0));

                if( chromeInstalled() )
                    intentBuilder.build().intent.setPackage("com.android.chrome");

                intentBuilder.build().launchUrl(PrepaidRecharge.this,permalink);
            }
        });

        //Bsnl
        bsnl_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same custom-tab setup as Airtel, opening BSNL's quick recharge page.
                Uri permalink = Uri.parse( "https://portal2.bsnl.in/myportal/quickrecharge.do" );
                CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                intentBuilder.setToolbarColor( Color.parseColor("#3d4c51") );
                intentBuilder.setShowTitle(true);
                Intent actionIntent = new Intent( PrepaidRecharge.this, CopyURL.class);
                intentBuilder.addMenuItem("URL kopieren", PendingIntent.getBroadcast(PrepaidRecharge.this, 0, actionIntent, 0));

                if( chromeInstalled() )
                    intentBuilder.build().intent.setPackage("com.android.chrome");


                intentBuilder.build().launchUrl(PrepaidRecharge.this,permalink);
            }
        });

        //Vodafone
        vodafone_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same custom-tab setup as Airtel, opening Vodafone's online recharge page.
                Uri permalink = Uri.parse( "https://www.vodafone.in/prepaid/online-mobile-recharge" );
                CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                intentBuilder.setToolbarColor( Color.parseColor("#3d4c51") );
                intentBuilder.setShowTitle(true);
                Intent actionIntent = new Intent( PrepaidRecharge.this, CopyURL.class);
                intentBuilder.addMenuItem("URL kopieren", PendingIntent.getBroadcast(PrepaidRecharge.this, 0, actionIntent, 0));

                if( chromeInstalled() )
                    intentBuilder.build().intent.setPackage("com.android.chrome");



                intentBuilder.build().launchUrl(PrepaidRecharge.this,permalink);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The loading dialog closes with the screen, so its window does not outlive the activity;
        // the delayed dismiss then finds it already closed.
        progressDialog.dismiss();
        // Both ads are released before super.onDestroy.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * True only if an active network is connected or connecting and the wifi or mobile network is
     * as well. For example, wifi up with mobile down gives true.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo activeNetInfo = connec.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
            android.net.NetworkInfo wifiNetInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifiNetInfo != null && wifiNetInfo.isConnectedOrConnecting()))
                return true;
            else
                return false;
        } else
            return false;
    }

    /**
     * Returns a constant true without querying the package manager.
     */
    private boolean chromeInstalled(){
        return true;
    }

    /**
     * Required by BottomSheet.BottomSheetListener; the empty body means any text reported back
     * causes no action.
     */
    @Override
    public void onButtonClicked(String text) {

    }
}
