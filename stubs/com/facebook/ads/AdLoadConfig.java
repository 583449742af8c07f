/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves; an ad
 * service is not rebuilt. There is no ad network here: every load answers onError with no fill.
 */
package com.facebook.ads;

/** What a load is asked with: the listener that hears how it ended. */
public class AdLoadConfig {
    private AdListener adListener;

    public AdLoadConfig withAdListener(AdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public AdLoadConfig build() {
        return this;
    }

    /** No ad network is reachable, so no ad comes for the ad that asked. */
    void answerNoFill(Ad ad) {
        if (adListener != null) {
            adListener.onError(ad, AdError.NO_FILL);
        }
    }
}
