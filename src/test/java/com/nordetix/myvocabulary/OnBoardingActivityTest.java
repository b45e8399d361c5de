/*
 * Checks the onboarding screen under Robolectric: four pages with four dots, and the wide dot
 * follows the current page. Skip clears the first-opening flag in shared preferences, starts
 * MainActivity and finishes. A second launch then reads that flag and goes straight to
 * MainActivity without showing the pages.
 */
package com.nordetix.myvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.nordetix.myvocabulary.client.activity.MainActivity;
import com.nordetix.myvocabulary.client.activity.OnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    @Test
    public void pagesDotsSkipAndLaterLaunches() {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        assertEquals(4, activity.viewPager.getAdapter().getCount());
        assertEquals(4, activity.dotsLayout.getChildCount());
        // 26 is the width the test expects for the current page's dot and 16 for the others, as
        // the check after moving to page 1 shows.
        assertEquals(26, activity.dots[0].getLayoutParams().width);
        // On a first launch the screen starts nothing and stays open.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.viewPager.setCurrentItem(1);
        assertEquals(16, activity.dots[0].getLayoutParams().width);
        assertEquals(26, activity.dots[1].getLayoutParams().width);

        activity.skipButton.performClick();
        // The flag is read with a default of true, so false proves Skip wrote it rather than it
        // being absent.
        assertFalse(activity.getSharedPreferences("com.nordetix.myvocabulary.myvocabularysharedprefs", Context.MODE_PRIVATE)
                .getBoolean("IS_APP_OPENING_THE_FIRST_TIME", true));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Preferences persist within the test, so this second launch sees the flag Skip stored and
        // redirects at once.
        OnBoardingActivity later = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }
}
