/*
 * Shows the terms screen with agree and decline buttons. Agreeing stores "isTerms" as true, starts
 * MainActivity and closes this screen. Declining only closes it and sets no flag, so MainActivity
 * sends the user here again on the next launch.
 */
package com.file.remover.duplicatefile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.file.remover.duplicatefile.R;
import com.file.remover.duplicatefile.utils.SharedPrefUtils;
import com.google.android.material.button.MaterialButton;

public class TermsAndConditions extends AppCompatActivity {

    MaterialButton btnAgree,btnDecline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);

        btnAgree = findViewById(R.id.act_terms_agree);
        btnDecline = findViewById(R.id.act_terms_decline);


        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved before MainActivity starts, because its onCreate checks this flag and
                // would otherwise send the user straight back here.
                SharedPrefUtils.saveBooleanData(TermsAndConditions.this,"isTerms",true);
                startActivity(new Intent(TermsAndConditions.this, MainActivity.class));
                finish();
            }
        });

        btnDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }
}
