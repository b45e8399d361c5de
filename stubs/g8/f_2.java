package g8;

import android.content.Context;

/**
 * Stub of a library-version component: a_2 reads a version string from the context.
 */
public final class f_2 {

    public interface a_2 {
        String a(Context context);
    }
}
