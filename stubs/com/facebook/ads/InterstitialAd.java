/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: it
 * reaches no network and serves no ad. */
package com.facebook.ads;

import android.content.Context;

/** An interstitial that never fills: each load reports no fill through the listener's onError. */
public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        if (config.listener != null) {
            config.listener.onError(this, new AdError("No fill"));
        }
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public boolean show() {
        return false;
    }

    public static class LoadConfig {
        private final InterstitialAdListener listener;

        private LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
