/*
 * Shows a postpaid bill-payment screen with a toolbar, a banner ad, a loading dialog that closes
 * itself after two seconds, and an interstitial ad that displays as soon as it finishes loading.
 * Each of the five operator buttons first asks isConnected whether wifi or mobile data is up. When
 * it is, the button writes five payment links into BottomSheet's static fields and then creates
 * and shows a new BottomSheet; otherwise it only shows an "Internet Required" toast. The links are
 * handed over through those static fields, not fragment arguments, so they keep the last tapped
 * operator's values until the next tap. onDestroy closes the dialog and releases both ads.
 */
package com.lornevan.rechargekaro;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

/**
 * Implements BottomSheetListener so a sheet opened from here can report back through
 * onButtonClicked; the ad objects and dialog are fields so onDestroy can release them.
 */
public class PostpaidRecharge extends AppCompatActivity implements BottomSheet.BottomSheetListener  {
    Button airtelP_btn;
    Button ideaP_btn;
    Button jioP_btn;
    Button bsnlP_btn;
    Button vodafoneP_btn;
    AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Evaluates to "PostpaidRecharge" and tags every log line written by the interstitial listener
     * below.
     */
    private final String TAG = PostpaidRecharge.class.getSimpleName();
    /**
     * Kept as a field because both the delayed dismiss runnable and onDestroy must reach the same
     * dialog.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postpaid_recharge);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Postpaid Recharge");
        setSupportActionBar(toolbar);

        //banner AD
        AudienceNetworkAds.initialize(PostpaidRecharge.this);
        // The Audience Network SDK is initialised on the line above, before any ad object is
        // built. The banner is 50 dp high and is added to its container before loadAd, so it
        // already has a place in the layout when the ad arrives.
        adView = new AdView(PostpaidRecharge.this,
                "YOUR_BANNER_PLACEMENT_ID",
                AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.postpaid_fb_banner_ad);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        //Loading bar AD
        progressDialog = new ProgressDialog(this);
        // show() comes before setContentView because ProgressDialog installs its own layout when
        // it is first shown, and that would replace a layout set earlier.
        progressDialog.show();
        progressDialog.setContentView(R.layout.progress_bar_ad);
        // Clears the dialog window's default background so only the custom progress layout is
        // visible over the screen.
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        };
        // A Handler built with no looper argument uses the current thread's looper, which here is
        // the main thread. After 2000 ms the runnable dismisses the dialog, whether or not either
        // ad has loaded by then.
        Handler pdCanceller = new Handler();
        pdCanceller.postDelayed(progressRunnable, 2000);

        // These lookups run after setContentView. Each id must exist in
        // activity_postpaid_recharge, otherwise findViewById returns null and the
        // setOnClickListener calls below throw.
        airtelP_btn=findViewById(R.id.airtel_postpaid_btn);
        ideaP_btn=findViewById(R.id.idea_postpaid_btn);
        jioP_btn=findViewById(R.id.jio_postpaid_btn);
        bsnlP_btn=findViewById(R.id.bsnl_postpaid_btn);
        vodafoneP_btn=findViewById(R.id.vodafone_postpaid_btn);

        //interstitial ad
        interstitialAd = new InterstitialAd(getApplicationContext(), "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Most callbacks only log. The exception is onAdLoaded, which is what actually puts the
        // interstitial on screen.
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
                // The ad is shown the moment it loads, so it can cover the screen at any point
                // after opening, even while the loading dialog is still up. If loading fails,
                // onError only logs and nothing is shown.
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
        // The listener is attached through the load config. Results arrive later and
        // asynchronously through the callbacks above, not as a return value.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        //Postpaid button Click ////////////////////////////---------------------------/////////////////////------------------------------///////////////////////
        //Airtel
        airtelP_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check comes before any static link is written, so an offline tap leaves the
                // previous operator's links in place and shows no sheet.
                if(isConnected(getApplicationContext())){
                    // The Google Pay link is identical for all five operators; only the Paytm,
                    // Mobikwik, Freecharge and official links differ between buttons.
                    BottomSheet.GooglePay_Link="https://gpay.app.goo.gl/bjy4";
                    BottomSheet.Paytm_Link="https://paytm.com/mobile-bill-payment/airtel-postpaid";
                    BottomSheet.Mobikwik_Link="https://www.mobikwik.com/airtel-mobile-postpaid-bill-payment";
                    BottomSheet.Freecharge_Link="https://www.freecharge.in/airtel-mobile-postpaid-bill-payment_html";
                    BottomSheet.Official_Link="https://www.airtel.in/postpaid-bill-pay";
                    // Every tap creates a new sheet, registered under the tag
                    // "exampleBottomSheet", which all five buttons share. It reads nothing passed
                    // to it directly, only the static fields set just above.
                    BottomSheet bottomSheet = new BottomSheet();
                    bottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
                }else{
                    Toast.makeText(PostpaidRecharge.this,"Internet Required",Toast.LENGTH_SHORT).show();
                }

            }
        });

        //Idea
        ideaP_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the Airtel button, with Idea's links.
                if(isConnected(getApplicationContext())){
                    BottomSheet.GooglePay_Link="https://gpay.app.goo.gl/bjy4";
                    BottomSheet.Paytm_Link="https://paytm.com/mobile-bill-payment/idea-postpaid";
                    BottomSheet.Mobikwik_Link="https://www.mobikwik.com/idea-mobile-postpaid-bill-payment";
                    BottomSheet.Freecharge_Link="https://www.freecharge.in/idea-mobile-postpaid-bill-payment_html";
                    BottomSheet.Official_Link="https://care.ideacellular.com/wps/portal/account/express-paybill";
                    BottomSheet bottomSheet = new BottomSheet();
                    bottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
                }else{
                    Toast.makeText(PostpaidRecharge.this,"Internet Required",Toast.LENGTH_SHORT).show();
                }

            }
        });

        //Jio
        jioP_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the Airtel button, with Jio's links.
                if(isConnected(getApplicationContext())){
                    BottomSheet.GooglePay_Link="https://gpay.app.goo.gl/bjy4";
                    BottomSheet.Paytm_Link="https://paytm.com/mobile-bill-payment/jio-postpaid";
                    BottomSheet.Mobikwik_Link="https://www.mobikwik.com/jio-mobile-postpaid-bill-payment";
                    BottomSheet.Freecharge_Link="https://www.freecharge.in/jio-mobile-postpaid-bill-payment_html";
                    BottomSheet.Official_Link="https://www.jio.com/postpaid-4g-plans";
                    BottomSheet bottomSheet = new BottomSheet();
                    bottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
                }else{
                    Toast.makeText(PostpaidRecharge.this,"Internet Required",Toast.LENGTH_SHORT).show();
                }

            }
        });

        //Bsnl
        bsnlP_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the Airtel button, with BSNL's links.
                if(isConnected(getApplicationContext())){
                    BottomSheet.GooglePay_Link="https://gpay.app.goo.gl/bjy4";
                    BottomSheet.Paytm_Link="https://paytm.com/mobile-bill-payment/bsnl-postpaid";
                    BottomSheet.Mobikwik_Link="https://www.mobikwik.com/bsnl-mobile-postpaid-bill-payment";
                    BottomSheet.Freecharge_Link="https://www.freecharge.in/bsnl-mobile-postpaid-bill-payment_html";
                    BottomSheet.Official_Link="https://portal2.bsnl.in/myportal/quickrecharge.do";
                    BottomSheet bottomSheet = new BottomSheet();
                    bottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
                }else{
                    Toast.makeText(PostpaidRecharge.this,"Internet Required",Toast.LENGTH_SHORT).show();
                }

            }
        });

        //Vodafone
        vodafoneP_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the Airtel button, with Vodafone's links.
                if(isConnected(getApplicationContext())){
                    BottomSheet.GooglePay_Link="https://gpay.app.goo.gl/bjy4";
                    BottomSheet.Paytm_Link="https://paytm.com/mobile-bill-payment/vodafone-postpaid";
                    BottomSheet.Mobikwik_Link="https://www.mobikwik.com/vodafone-mobile-postpaid-bill-payment";
                    BottomSheet.Freecharge_Link="https://www.freecharge.in/vodafone-mobile-postpaid-bill-payment_html";
                    BottomSheet.Official_Link="https://www.vodafone.in/postpaid/quick-online-bill-payment";
                    BottomSheet bottomSheet = new BottomSheet();
                    bottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
                }else{
                    Toast.makeText(PostpaidRecharge.this,"Internet Required",Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    @Override
    protected void onDestroy() {
        // The loading dialog closes with the screen, so its window does not outlive the activity;
        // the delayed dismiss then finds it already closed.
        progressDialog.dismiss();
        // The banner and the interstitial are both released here, before super.onDestroy runs.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Returns true only when there is an active network that is connected or connecting, and the
     * wifi or the mobile network is also connected or connecting. For example, no active network
     * at all gives false straight away.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo activeNetInfo = connec.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
            android.net.NetworkInfo wifiNetInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // For example, if the active network is neither wifi nor mobile and both of those
            // report disconnected, this gives false even though the device is online.
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifiNetInfo != null && wifiNetInfo.isConnectedOrConnecting()))
                return true;
            else
                return false;
        } else
            return false;
    }

    /**
     * Called by the bottom sheet with a text value. The body is empty, so a choice made in the
     * sheet triggers nothing on this screen.
     */
    @Override
    public void onButtonClicked(String text) {

    }
}
