/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves; an ad
 * service is not rebuilt. There is no ad network here: every load answers onError with no fill.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner; it stays empty, as no ad comes. */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdLoadConfig buildLoadAdConfig() {
        return new AdLoadConfig();
    }

    public void loadAd(AdLoadConfig config) {
        config.answerNoFill(this);
    }

    public void destroy() {
    }
}
