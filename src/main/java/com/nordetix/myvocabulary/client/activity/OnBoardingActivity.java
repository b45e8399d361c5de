/*
 * Shows an intro pager with a row of four dot indicators, and goes straight to MainActivity once
 * the stored first-time flag is false. onCreate must call init before updateDots and before
 * reading the flag, because init sets the pager, the dot container and the preferences that both
 * use. The skip button writes the flag as false and opens MainActivity, so later launches skip the
 * intro.
 */
package com.nordetix.myvocabulary.client.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.nordetix.myvocabulary.R;

import adapters.OnBoardingPagerAdapter;
import listeners.PageChangeListener;

/**
 * Manages the On Boarding (Intro App) Screens Experience.
 * */
public class OnBoardingActivity extends AppCompatActivity {

    public static final int ZERO = 0;

    // Controls the screens swiping and the amount of screens of the On Boarding Activity.
    public ViewPager viewPager;

    // By the amount of screens, there will be the same amount of dots.
    public LinearLayout dotsLayout;

    // For skipping the screens navigation, saving time for the user.
    public Button skipButton;

    public ImageView[] dots;

    // For access the preferences of the app.
    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.color_primary));

        init();
        updateDots(0);

        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        // The default of true means a missing value, as on first install, keeps the intro on
        // screen; btnSkipClick is the only method here that writes false.
        boolean firstTime = preferences.getBoolean("IS_APP_OPENING_THE_FIRST_TIME", true);
        if (!firstTime) {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes this screen from the back stack, so Back from MainActivity does
            // not return here.
            finish();
        }
    }

    public final void init() {

        viewPager = findViewById(R.id.slideViewPager);
        dotsLayout = findViewById(R.id.dots_layout);
        skipButton = findViewById(R.id.skipButton);

        // Implements the behavior to display the images and titles through the screens.
        OnBoardingPagerAdapter viewPagerAdapter = new OnBoardingPagerAdapter(this);

        viewPager.setAdapter(viewPagerAdapter);
        preferences = getSharedPreferences("com.nordetix.myvocabulary.myvocabularysharedprefs", Context.MODE_PRIVATE);
    }

    public final void updateDots(int activeDotNumber) {

        dots = new ImageView[4];

        // The dots are rebuilt on every call, so old views are removed first or they would pile up
        // next to the new ones.
        dotsLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            dots[i].setBackground(getResources().getDrawable(R.drawable.ic_filled_dot));

            LinearLayout.LayoutParams notSelectedParams = new LinearLayout.LayoutParams(16, 16);
            notSelectedParams.setMargins(ZERO, 5, 0, 0);

            // Sizes and margins are raw pixels; the first dot has no left margin, so the row
            // starts flush and the others are spaced 15 apart.
            if (i > ZERO) {
                notSelectedParams.setMargins(15, 5, 0, 0);
            }

            dots[i].setLayoutParams(notSelectedParams);

            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0) {
            // activeDotNumber must be 0 to 3 or this throws; updateDots(2) gives the third dot the
            // open drawable, a size of 26 and a left margin of 15.
            dots[activeDotNumber].setBackground(getResources().getDrawable(R.drawable.ic_open_dot));

            LinearLayout.LayoutParams selectedParams = new LinearLayout.LayoutParams(26, 26);
            selectedParams.setMargins(activeDotNumber > ZERO ? 15 : ZERO, ZERO, 0, 0);
            dots[activeDotNumber].setLayoutParams(selectedParams);
        }
    }

    public void btnSkipClick(View view) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("IS_APP_OPENING_THE_FIRST_TIME", false);
        editor.apply();

        Intent openHomeActivity = new Intent(this, MainActivity.class);
        startActivity(openHomeActivity);
        finish();
    }
}
