/*
 * Runs the app's real entry point under Robolectric. It resolves the launcher activity through the
 * package manager from a MAIN/LAUNCHER intent limited to the app's package, then starts it through
 * the full setup lifecycle. It walks the window's view tree for the texts on screen, prints them,
 * and expects the first onboarding title among them.
 */
package com.nordetix.myvocabulary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host as Android does: the launcher activity of the manifest, then prints
 * the texts that its screen shows. The README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void launcherShowsItsScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first matching activity; when the manifest declares no launcher
        // activity, the list is empty and this throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // The class is loaded from the resolved name, so the test starts whichever activity the
        // manifest declares as the launcher.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();

        List<String> texts = new ArrayList<>();
        visibleTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + launcher.activityInfo.name + " shows:");
        texts.forEach(text -> System.out.println("  " + text));
        assertTrue(texts.contains(activity.getString(R.string.onboarding_title_1)));
    }

    public static void visibleTexts(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree, so the walk stops at it.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are dropped, and getGlobalVisibleRect skips texts that lie wholly outside
        // the window.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
