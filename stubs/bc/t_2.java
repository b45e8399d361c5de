package bc;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Plain stand-in for the "happy moment" flow (rating prompt or interstitial ad) that the app
 * launches in an activity's coroutine scope after a save. No rating or ad service is rebuilt: the
 * flow takes the happy moment that the preferences mark, counts it and logs it.
 */
public final class t_2 implements Function2<Object, Object, Object> {

    public final int requestCode;
    public final j_2 preferences;
    public final Activity activity;
    public final int resultCode;

    public t_2(int requestCode, j_2 preferences, Activity activity, int resultCode, Object onDone, Object continuation) {
        this.requestCode = requestCode;
        this.preferences = preferences;
        this.activity = activity;
        this.resultCode = resultCode;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Counts only a marked moment with RESULT_OK, clearing the mark so that repeat calls count
        // nothing more.
        if (preferences.l.h && resultCode == Activity.RESULT_OK) {
            preferences.l.h = false;
            preferences.l.i++;
            ve.a_2.a("Happy moment %d shown in %s", requestCode, activity.getClass().getSimpleName());
        }
        return Unit.INSTANCE;
    }
}
