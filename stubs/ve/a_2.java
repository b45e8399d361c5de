package ve;

import android.util.Log;

/**
 * Stub of the app's logger: writes to Android's log.
 */
public final class a_2 {

    public static void a(String format, Object... args) {
        Log.d("MyVocabulary", String.format(format, args));
    }

    public static void c(Throwable throwable) {
        Log.e("MyVocabulary", throwable.toString(), throwable);
    }
}
