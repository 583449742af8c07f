/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves; an ad
 * service is not rebuilt. There is no ad network here: every load answers onError with no fill.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The ad choices mark of a native ad. */
public class AdOptionsView extends View {

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
