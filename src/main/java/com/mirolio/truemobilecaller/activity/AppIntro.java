/*
 * Reads isFirstTimeLoading when it starts. The value "TRUE", in any letter case, forwards at once.
 * Otherwise the first intro image is shown and each Next click steps a page counter. The click on
 * the second page starts AdvtActivity, stores "TRUE" and finishes.
 */
package com.mirolio.truemobilecaller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mirolio.truemobilecaller.Pref.AppPreferances;
import com.mirolio.truemobilecaller.R;

/**
 * Two-page intro shown until it has been completed once. Later launches go straight to
 * the splash screen, AdvtActivity.
 */
public class AppIntro extends AppCompatActivity {

    /**
     * Page counter: 0 before setup, 1 on the first page, 2 on the second, 3 after leaving. At 3,
     * further clicks do nothing.
     */
    int flag = 0;
    ImageView mainImage;
    Button btnNext;
    AppPreferances appPreferances;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appPreferances = new AppPreferances(AppIntro.this);
        // An unset key gives the empty default, which fails this test, so a fresh install sees the
        // intro.
        if (appPreferances.getIsFirstTimeLoading().equalsIgnoreCase("TRUE")) {
            Intent home = new Intent(AppIntro.this, AdvtActivity.class);
            startActivity(home);
            finish();
        } else {
            setContentView(R.layout.activity_appintro);

            mainImage = findViewById(R.id.mainImage);
            btnNext = findViewById(R.id.btnNext);
            flag = 1;
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (flag == 1) {
                        flag = 2;
                        mainImage.setImageResource(R.drawable.introtwo);
                        btnNext.setText("Start");
                    } else if (flag == 2) {


                        flag = 3;
                        Intent home = new Intent(AppIntro.this, AdvtActivity.class);
                        startActivity(home);
                        // Stored only when the second page is left, so quitting partway through
                        // shows the intro again on the next launch.
                        appPreferances.setIsFirstTimeLoading("TRUE");
                        finish();
                    }
                }

            });


        }
    }


}
