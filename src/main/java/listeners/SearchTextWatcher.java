/*
 * Connects the search box to MainActivity. On every edit, whether a keystroke or setText, the
 * whole current text is passed to searchWords, so the list is filtered again from the full query
 * rather than from the changed part.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.nordetix.myvocabulary.client.activity.MainActivity;

/**
 * Searches again each time the text of the search box changes.
 */
public class SearchTextWatcher implements TextWatcher {

    public final MainActivity activity;

    public SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        activity.searchWords(text.toString());
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
