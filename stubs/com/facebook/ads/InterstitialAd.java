/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: it
 * reaches no network and serves no ad. */
package com.facebook.ads;

import android.content.Context;

/** An interstitial that never fills: each load reports no fill through the listener's onError. */
public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        if (config.listener != null) {
            // Reported synchronously inside loadAd; the SDK reports after a network request,
            // later.
            config.listener.onError(this, new AdError("No fill"));
        }
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public boolean show() {
        return false;
    }

    /** No ad or listener is kept past a load, so nothing is released. */
    public void destroy() {
    }

    /** The load's settings, built in place: withAdListener sets the listener, build hands it on. */
    public static class LoadConfig {
        private InterstitialAdListener listener;

        public LoadConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
