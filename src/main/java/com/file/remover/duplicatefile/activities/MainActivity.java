/*
 * Hosts the navigation graph behind a single toolbar and lets the user in only once the terms flag
 * is saved. On creation it sends the user to TermsAndConditions and closes itself unless the
 * "isTerms" preference reads true. Otherwise the toolbar becomes the action bar and is bound to
 * the NavController, and a destination listener shows or hides it per fragment.
 */
package com.file.remover.duplicatefile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.file.remover.duplicatefile.R;
import com.file.remover.duplicatefile.utils.SharedPrefUtils;

public class MainActivity extends AppCompatActivity {

    NavController navController;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        navController = Navigation.findNavController(this, R.id.nav_host_frag);
        toolbar = findViewById(R.id.act_main_toolBar);

        // TermsAndConditions stores this same key as true on agreement, so after one acceptance
        // this branch is skipped.
        if (!SharedPrefUtils.getBooleanData(MainActivity.this, "isTerms")) {
            startActivity(new Intent(MainActivity.this, TermsAndConditions.class));
            finish();
        }

        setSupportActionBar(toolbar);
        // Binds the toolbar's title and navigation button to the current destination.
        NavigationUI.setupWithNavController(toolbar, navController);

        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
                // The detail screen shows the toolbar with the arrow as its navigation icon.
                if (destination.getId() == R.id.detailFragment) {
                    toolbar.setVisibility(View.VISIBLE);
                    toolbar.setNavigationIcon(R.drawable.arrow);
                } else if (destination.getId() == R.id.mainFragment) {
                    toolbar.setVisibility(View.GONE);
                } else if (destination.getId() == R.id.deletionSuccessFragment) {
                    toolbar.setVisibility(View.VISIBLE);
                    toolbar.setNavigationIcon(R.drawable.arrow);
                    // The arrow here navigates to mainFragment instead of going up, so it does not
                    // lead back to the detail screen.
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            navController.navigate(R.id.mainFragment);
                        }
                    });
                } else {
                    toolbar.setVisibility(View.GONE);
                }
            }
        });
    }
}
