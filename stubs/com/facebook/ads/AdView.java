/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: it
 * reaches no network and serves no ad. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner that stays empty. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Fetches nothing; the SDK's loadAd requests a banner.
     */
    public void loadAd() {
    }

    /** Nothing was loaded, so nothing is released. */
    public void destroy() {
    }
}
