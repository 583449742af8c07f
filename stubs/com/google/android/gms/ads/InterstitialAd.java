/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
 * serves; an ad service is not rebuilt. There is no ad network here: an interstitial never loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No request is sent, as no ad network is reachable. */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    /** Never loaded, so there is nothing to show and the listener is never called. */
    public void show() {
    }

    public void setAdListener(AdListener adListener) {
    }
}
