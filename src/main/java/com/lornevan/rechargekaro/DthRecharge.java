/*
 * Shows a screen of DTH provider buttons that each open a shared bottom sheet of recharge links,
 * alongside a banner ad, an interstitial ad and a brief loading dialog. onCreate sets up the
 * toolbar, starts the ad library, attaches and loads the banner, and shows a progress dialog that
 * a Handler dismisses after two seconds. It also requests an interstitial that its own listener
 * displays as soon as it loads. Each provider button checks connectivity with isConnected, then
 * writes five static link fields on BottomSheet and shows a new sheet, or shows a toast when
 * offline; onDestroy releases the dialog and both ads.
 */
package com.lornevan.rechargekaro;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

public class DthRecharge extends AppCompatActivity implements BottomSheet.BottomSheetListener {

    /**
     * Created and shown in onCreate, then dismissed both by the delayed runnable and in onDestroy,
     * so both paths rely on it being assigned during onCreate.
     */
    ProgressDialog progressDialog;

    /**
     * Shared by every interstitial listener log line below.
     */
    private final String TAG = DthRecharge.class.getSimpleName();
    /**
     * One button per provider; each gets the same click logic in onCreate, differing only in the
     * link strings it assigns.
     */
    Button airtel_tv, tatasky, dish_tv, videocon, sundirect;
    /**
     * Read from inside the listener's onAdLoaded, so it must be assigned before loadAd is called
     * further down.
     */
    private InterstitialAd interstitialAd;
    AdView adView;
    private NativeAd nativeAd;
    private LinearLayout ladView;
    private NativeAdLayout nativeAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth_recharge);

        //ToolBar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("DTH Recharge");
        setSupportActionBar(toolbar);

        //FaceBook Banner Ad
        AudienceNetworkAds.initialize(getApplicationContext());

        // Built with the application context rather than the activity, at the fixed 50dp banner
        // height.
        adView = new AdView(getApplicationContext(), "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout

        LinearLayout adContainer = findViewById(R.id.dth_fb_banner_ad);
        // The banner goes into its container before loading, so it fills that slot once the
        // request completes.
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        airtel_tv = findViewById(R.id.airtel_btn);
        tatasky = findViewById(R.id.tatasky_btn);
        dish_tv = findViewById(R.id.dishTv_btn);
        videocon = findViewById(R.id.videocon_btn);
        sundirect = findViewById(R.id.sundirect_btn);

        progressDialog = new ProgressDialog(this);
        // show runs before setContentView because ProgressDialog sets its own content when first
        // shown; reversing the order would let that default replace the custom layout.
        progressDialog.show();
        progressDialog.setContentView(R.layout.progress_bar_ad);
        // A transparent window background removes the default dialog frame, so only the custom
        // layout is visible.
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        };

        // The Handler is created on the main thread in onCreate, so the runnable runs there; with
        // 2000 ms the dialog stays up for about two seconds.
        Handler handler = new Handler();
        handler.postDelayed(progressRunnable, 2000);

        //InterstitialAd Facebook
        this.interstitialAd = new InterstitialAd(getApplicationContext(), "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }
            // Load failures are only logged; the screen carries on without an interstitial.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad

                interstitialAd.show();
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        // The listener is attached through the load config, and loading starts at once during
        // onCreate.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        // All five handlers follow this pattern: check connectivity, set the sheet's links, then
        // show a new sheet.
        airtel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline no links are changed and no sheet opens; only the toast appears.
                if(isConnected(DthRecharge.this)) {
                    // The links are static fields, so each click overwrites the previous
                    // provider's values before the sheet is created; the Google Pay link is
                    // identical for all five providers.
                    BottomSheet.GooglePay_Link = "https://gpay.app.goo.gl/bjy4";
                    BottomSheet.Paytm_Link = "https://paytm.com/dth-recharge/airtel-digital-tv";
                    BottomSheet.Mobikwik_Link = "https://www.mobikwik.com/dth/airtel-dth-recharge";
                    BottomSheet.Freecharge_Link = "https://www.freecharge.in/online-airtel-dth-recharge_html";
                    BottomSheet.Official_Link = "https://www.airtel.in/dth-recharge";

                    // A fresh sheet is created on every click, and every provider uses the same
                    // fragment tag.
                    BottomSheet bottomSheet = new BottomSheet();
                    bottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
                }
                else {
                    Toast.makeText(DthRecharge.this, "Internet Required", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same flow as the first button, with this provider's link set.
        tatasky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isConnected(DthRecharge.this)) {
                    BottomSheet.GooglePay_Link = "https://gpay.app.goo.gl/bjy4";
                    BottomSheet.Paytm_Link = "https://paytm.com/dth-recharge/tata-sky";
                    BottomSheet.Mobikwik_Link = "https://www.mobikwik.com/dth/tata-sky-recharge";
                    BottomSheet.Freecharge_Link = "https://www.freecharge.in/online-tata-sky-recharge_html";
                    BottomSheet.Official_Link = "https://tsky.in/Recharge/QuickRecharge";

                    BottomSheet bottomSheet = new BottomSheet();
                    bottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
                }
                else {
                    Toast.makeText(DthRecharge.this, "Internet Required", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same flow, with this provider's link set.
        dish_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isConnected(DthRecharge.this)) {
                    BottomSheet.GooglePay_Link = "https://gpay.app.goo.gl/bjy4";
                    BottomSheet.Paytm_Link = "https://paytm.com/dth-recharge/dish-tv";
                    BottomSheet.Mobikwik_Link = "https://www.mobikwik.com/dth/dishtv-recharge";
                    BottomSheet.Freecharge_Link = "https://www.freecharge.in/online-dish-tv-recharge_html";
                    BottomSheet.Official_Link = "https://www.dishtv.in/Pages/Instant-Recharge-Payment.aspx";

                    BottomSheet bottomSheet = new BottomSheet();
                    bottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
                }
                else {
                    Toast.makeText(DthRecharge.this, "Internet Required", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same flow, with this provider's link set.
        videocon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isConnected(DthRecharge.this)) {
                    BottomSheet.GooglePay_Link = "https://gpay.app.goo.gl/bjy4";
                    BottomSheet.Paytm_Link = "https://paytm.com/dth-recharge/d2h";
                    BottomSheet.Mobikwik_Link = "https://www.mobikwik.com/dth/videocon-d2h-recharge";
                    BottomSheet.Freecharge_Link = "https://www.freecharge.in/videocon-d2h-online-recharge_html";
                    BottomSheet.Official_Link = "https://www.d2h.com/recharge/recharge";

                    BottomSheet bottomSheet = new BottomSheet();
                    bottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
                }
                else {
                    Toast.makeText(DthRecharge.this, "Internet Required", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same flow, with this provider's link set.
        sundirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isConnected(DthRecharge.this)) {
                    BottomSheet.GooglePay_Link = "https://gpay.app.goo.gl/bjy4";
                    BottomSheet.Paytm_Link = "https://paytm.com/dth-recharge/sun-direct";
                    BottomSheet.Mobikwik_Link = "https://www.mobikwik.com/dth/sun-direct-recharge";
                    BottomSheet.Freecharge_Link = "https://www.freecharge.in/online-sun-direct-recharge_html";
                    BottomSheet.Official_Link = "https://www.sundirect.in/quickrecharge";

                    BottomSheet bottomSheet = new BottomSheet();
                    bottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
                }
                else {
                    Toast.makeText(DthRecharge.this, "Internet Required", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The loading dialog closes with the screen, so its window does not outlive the activity;
        // the delayed dismiss then finds it already closed.
        progressDialog.dismiss();
        // Both ads are destroyed so their views and loaders release resources along with the
        // activity.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onButtonClicked(String text) {

    }

    //Internet Connectivity
    public boolean isConnected(Context context)
    {
        // Uses the legacy NetworkInfo API; the result depends on both the active network and the
        // per-type mobile and wifi entries.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService (Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        // No active network means an immediate false.
        if (activeNetInfo != null)
        {
            // isConnected implies isConnectedOrConnecting, so this test in effect also accepts a
            // network that is still connecting.
            if (activeNetInfo.isConnected() || activeNetInfo.isConnectedOrConnecting())
            {
                NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE );
                NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // A further check requires the mobile or wifi entry to be connected or connecting;
                // for example, an active network of another type while mobile and wifi are both
                // down passes the check above but fails here and returns false.
                if ((mobNetInfo != null && mobNetInfo.isConnectedOrConnecting()) || ((wifiNetInfo != null && wifiNetInfo.isConnectedOrConnecting())))
                    return true;
            }
        }
        // Reached when there is no active network, when the active one is neither connected nor
        // connecting, or when neither mobile nor wifi qualifies.
        return false;
    }

}
