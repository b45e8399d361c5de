/*
 * Calls MainActivity.editSearch only when a touch on the search box ends with ACTION_UP.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.nordetix.myvocabulary.client.activity.MainActivity;

/**
 * A touch on the search box starts editing the search.
 */
public class SearchTouchListener implements View.OnTouchListener {

    public final MainActivity activity;

    public SearchTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.editSearch(view);
        }
        // Returning false leaves the event to the view itself, so the box still handles the touch
        // as usual, for example placing the cursor.
        return false;
    }
}
