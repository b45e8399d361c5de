/*
 * Forwards each page the onboarding ViewPager selects to OnBoardingActivity.updateDots, so the dot
 * row follows swipes as well as page changes made in code.
 */
package listeners;

import androidx.viewpager.widget.ViewPager;

import com.nordetix.myvocabulary.client.activity.OnBoardingActivity;

/**
 * Moves the large dot to the page shown.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final OnBoardingActivity activity;

    public PageChangeListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateDots(position);
    }
}
