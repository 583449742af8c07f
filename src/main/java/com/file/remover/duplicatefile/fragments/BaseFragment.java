/*
 * Adds three kinds of ads to fragments that extend this class: a banner placed in the layout's
 * fb_banner_layout, a native ad drawn into native_ad_container once it loads, and an interstitial
 * from the com.google.android.gms.ads library. A subclass passes its inflated root view to
 * addFbBanner and loadNativeAd. The banner and native ad are kept in fields so that onDestroyView
 * can destroy them. The native ad is drawn only after its load callback confirms it is still the
 * ad held in the field. requestInterstitial uses the object that interstitialAdView creates, so
 * interstitialAdView has to run first.
 */
package com.file.remover.duplicatefile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.file.remover.duplicatefile.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {

    /**
     * Stays null until interstitialAdView runs; requestInterstitial dereferences it without a
     * check.
     */
    public InterstitialAd interstitialAd;
    /**
     * Each loadNativeAd call replaces this ad; the load listener compares the loaded ad against it
     * to decide whether to render.
     */
    NativeAd nativeAd;
    /**
     * The row inflated from fb_native_layout by the most recent inflateAd call.
     */
    LinearLayout linearAdView;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /** The banner and the native ad are made with the view, so they are released with it. */
    @Override
    public void onDestroyView() {
        if (adView != null) {
            adView.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroyView();
    }

    /**
     * The root view must contain fb_banner_layout. The banner is 50dp high, and its unit id is
     * read from string resources. Its container is hidden when loading fails and shown when it
     * succeeds. Each call adds one more AdView to the container, but the field keeps only the
     * latest one for onDestroyView.
     */
    public void addFbBanner(View root) {
        adView = new AdView(requireContext(), requireContext().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = root.findViewById(R.id.fb_banner_layout);
        adContainer.addView(adView);
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Banner Ad is loaded and ready to be displayed
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Banner Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Banner Ad impression logged callback
            }
        };

        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig()
                .withAdListener(listener)
                .build());
    }

    /**
     * The field is set before loading starts, so the identity check in onAdLoaded can match the ad
     * this call created. The listener captures root, and rendering goes into that view.
     */
    public void loadNativeAd(View root) {

        nativeAd = new NativeAd(requireContext(), requireContext().getString(R.string.fb_nativead));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            // On failure nothing is inflated, so native_ad_container keeps whatever the layout
            // gave it.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            // Only the ad this fragment currently holds is rendered. A late callback for a
            // replaced or cleared ad, or one that comes after the fragment is detached, is dropped.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad || !isAdded()) {
                    return;
                }
                inflateAd(nativeAd, root);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * The parameter shadows the field; rendering uses the ad that was passed in. unregisterView
     * releases any earlier registration of this ad before registerViewForInteraction runs at the
     * end.
     */
    private void inflateAd(NativeAd nativeAd, View root) {

        nativeAd.unregisterView();

        NativeAdLayout adContainer = root.findViewById(R.id.native_ad_container);


        LayoutInflater inflater = LayoutInflater.from(requireContext());
        // The row is inflated with attachToRoot false and then added by hand. The container is
        // never cleared, so each render appends another row.
        linearAdView = (LinearLayout) inflater.inflate(R.layout.fb_native_layout, adContainer, false);
        adContainer.addView(linearAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = linearAdView.findViewById(R.id.ad_choices_container);
        // The options view gets both the ad and the NativeAdLayout that holds the row.
        AdOptionsView adOptionsView = new AdOptionsView(requireContext(), nativeAd, adContainer);
        // Clearing first means ad_choices_container holds only this options view, placed at index
        // 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = linearAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = linearAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = linearAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = linearAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = linearAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = linearAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = linearAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action,
        // which GONE would not.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button respond to clicks; the media and icon views are passed to
        // registerViewForInteraction as separate arguments.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                linearAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Each call replaces the field with a new InterstitialAd, takes its unit id from resources and
     * starts a load. An exception thrown by the guarded load is printed and does not stop the
     * method.
     */
    public void interstitialAdView(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial));

        try {
            if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestInterstitial();
    }

    /**
     * Builds a default request and loads it into the current interstitialAd, so interstitialAdView
     * must have set the field first.
     */
    public void requestInterstitial() {
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
    }

}
