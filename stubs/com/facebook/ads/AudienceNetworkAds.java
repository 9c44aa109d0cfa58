/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: it
 * reaches no network and serves no ad. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Nothing to set up: no ad is ever fetched. */
    public static void initialize(Context context) {
    }
}
