/*
 * Supplies the onboarding ViewPager with slides. getCount takes the page count from TITLES.
 * instantiateItem inflates slide_layout and fills its image and title from the same position in
 * IMAGES and TITLES. destroyItem removes that view again. The page view itself is the key object,
 * which is why isViewFromObject compares by identity.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.nordetix.myvocabulary.R;
import com.nordetix.myvocabulary.client.activity.OnBoardingActivity;

/**
 * The four onboarding pages, an image and a title each.
 */
public class OnBoardingPagerAdapter extends PagerAdapter {

    /**
     * Both arrays are read with the same index, so they must keep the same length and order;
     * getCount looks only at TITLES, and a shorter IMAGES would throw on its last pages.
     */
    public static final int[] IMAGES = {R.drawable.onboarding_1, R.drawable.onboarding_2, R.drawable.onboarding_3, R.drawable.onboarding_4};
    public static final int[] TITLES = {R.string.onboarding_title_1, R.string.onboarding_title_2, R.string.onboarding_title_3, R.string.onboarding_title_4};

    public final OnBoardingActivity activity;

    public OnBoardingPagerAdapter(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is inflated with attachToRoot false and then added by hand, so the inflated
        // page itself can be returned as the key that destroyItem later removes.
        View page = LayoutInflater.from(activity).inflate(R.layout.slide_layout, container, false);
        ((ImageView) page.findViewById(R.id.slide_image)).setImageResource(IMAGES[position]);
        ((TextView) page.findViewById(R.id.slide_title)).setText(TITLES[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
