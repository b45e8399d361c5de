package xc;

import android.content.Context;
import android.widget.Toast;

/**
 * Stub of the app's toast helper: a short Android Toast with the message.
 */
public final class a_2 {

    public static Toast b(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
