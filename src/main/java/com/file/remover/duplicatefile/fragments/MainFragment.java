/*
 * Shows the home screen's six category cards and turns a tap into navigation to the detail screen,
 * passing the chosen category as a "type" string in a bundle. Every card except Image first shows
 * the base class's interstitial ad when it is loaded, and navigates only once that ad closes.
 * Before navigating, moveToNext checks for write access to external storage. If access is missing,
 * the result comes back to onRequestPermissionsResult, which retries with the category kept in the
 * type field. Pressing back here finishes the activity together with those below it that share its
 * affinity.
 */
package com.file.remover.duplicatefile.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.navigation.Navigation;

import com.file.remover.duplicatefile.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.material.card.MaterialCardView;

public class MainFragment extends BaseFragment {

    MaterialCardView btnImage, btnVideo, btnAudio, btnDocs, btnEmpty, btnOther;
    View root;
    /**
     * Tags the storage permission request so that onRequestPermissionsResult can tell its own
     * result apart from others.
     */
    private int requestCode = 101;
    /**
     * Category of the last tap, kept only so that a granted permission can resume navigation for
     * the same card.
     */
    private String type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is enabled from the start and registered with this fragment as lifecycle
        // owner. It handles back only while the fragment is started, and it is removed when the
        // fragment is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // finishAffinity ends this activity and those below it in the task that share its
                // affinity, so back here leaves the app instead of returning to an earlier screen.
                requireActivity().finishAffinity();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.fragment_main, container, false);
        btnImage = root.findViewById(R.id.frag_main_image);
        btnVideo = root.findViewById(R.id.frag_main_video);
        btnAudio = root.findViewById(R.id.frag_main_audio);
        btnDocs = root.findViewById(R.id.frag_main_docs);
        btnEmpty = root.findViewById(R.id.frag_main_empty);
        btnOther = root.findViewById(R.id.frag_main_other);
        loadNativeAd(root);
        // Listeners are attached only after all six cards are found, because initEvents reads each
        // card field.
        initEvents();
        return root;
    }

    private void initEvents() {
        // Runs before any listener is set, so whatever it prepares is in place by the first tap.
        interstitialAdView(requireContext());
        // Image is the only card that never shows an ad; it navigates straight away.
        btnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "Image";
                moveToNext("Image");
            }
        });
        // The same pattern is used for the remaining cards: a loaded ad is shown and navigation
        // waits for it to close; otherwise navigation happens at once.
        btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    type = "Video";
                    moveToNext("Video");
                }
                // show() returns before the ad is closed, so setting the listener after it still
                // catches the close. Each tap replaces the previous listener, so closing the ad
                // navigates to the card tapped last.
                if (interstitialAd != null) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestInterstitial();
                            type = "Video";
                            moveToNext("Video");
                        }
                    });
                }
            }
        });

        btnAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    type = "Audio";
                    moveToNext("Audio");
                }
                if (interstitialAd != null) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestInterstitial();
                            type = "Audio";
                            moveToNext("Audio");
                        }
                    });
                }
            }
        });

        btnDocs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    type = "Docs";
                    moveToNext("Docs");
                }
                if (interstitialAd != null) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestInterstitial();
                            type = "Docs";
                            moveToNext("Docs");
                        }
                    });
                }
            }
        });

        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    type = "Empty";
                    moveToNext("Empty");
                }
                if (interstitialAd != null) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestInterstitial();
                            type = "Empty";
                            moveToNext("Empty");
                        }
                    });
                }
            }
        });

        btnOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    type = "Other";
                    moveToNext("Other");
                }
                if (interstitialAd != null) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestInterstitial();
                            type = "Other";
                            moveToNext("Other");
                        }
                    });
                }
            }
        });
    }


    /**
     * Navigates only when write access is already granted; otherwise it asks for access and stops,
     * leaving the retry to onRequestPermissionsResult. The parameter shadows the type field, and
     * every caller sets the field to the same value first.
     */
    private void moveToNext(String type) {
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The fragment's own requestPermissions is used so that the result is delivered to
            // this fragment's onRequestPermissionsResult.
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode
            );
        } else {
            Bundle bundle = new Bundle();
            // The category goes under the key "type"; for example, tapping Docs with the
            // permission granted navigates with type = "Docs".
            bundle.putString("type", type);
            // Navigates to the destination id directly, with the bundle, rather than through an
            // action.
            Navigation.findNavController(requireView()).navigate(R.id.detailFragment, bundle);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored.
        if (this.requestCode == requestCode) {
            // An empty grantResults means the request was interrupted. Only index 0 is checked
            // because a single permission was asked for.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Repeats the navigation for the card that triggered the request, using the stored
                // type.
                moveToNext(type);
            } else {
                // On denial the user stays on this screen with a short message, and the next tap
                // calls requestPermissions again.
                Toast.makeText(requireContext(), "Please give permission to continue!", Toast
                        .LENGTH_SHORT).show();
            }
        }
    }

}
