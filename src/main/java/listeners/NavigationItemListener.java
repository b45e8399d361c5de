/*
 * Reacts to drawer menu picks for MainActivity. The remove-ads entry passes the activity to
 * bc.j_2.z.a().a, and every pick, that one included, closes the start drawer and reports the event
 * as handled.
 */
package listeners;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.nordetix.myvocabulary.R;
import com.nordetix.myvocabulary.client.activity.MainActivity;

/**
 * Handles the entries of the drawer menu, then closes the drawer.
 */
public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.drawer_remove_ads) {
            bc.j_2.z.a().a(activity);
        }
        activity.mDrawerLayout.closeDrawer(GravityCompat.START);
        // Returning true lets the NavigationView mark the item as selected.
        return true;
    }
}
