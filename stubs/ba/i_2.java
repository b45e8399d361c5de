package ba;

import android.content.Context;
import android.widget.TextView;

/**
 * Stub of the text view that the span painter is made for: a plain TextView.
 */
public class i_2 extends TextView {

    public i_2(Context context) {
        super(context);
    }
}
