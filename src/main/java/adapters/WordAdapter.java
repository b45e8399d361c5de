/*
 * Binds a list of words to TextView cards and keeps a selection by word id across rebinds. Card
 * clicks go through the holder's listeners. toggle adds or removes an id, redraws every card and
 * tells MainActivity the new selection count. A tap with nothing selected opens WordActivity with
 * the word for a result. The list, search text and selection are public, so the activity can read
 * or restore them.
 */
package adapters;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetix.myvocabulary.R;
import com.nordetix.myvocabulary.client.activity.MainActivity;
import com.nordetix.myvocabulary.client.activity.WordActivity;

import java.util.ArrayList;
import java.util.List;

import model.Word;

/**
 * Shows a card per word. A long press selects a card; while any card is selected a tap toggles
 * it, otherwise a tap opens the word.
 */
public class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordViewHolder> {

    public final MainActivity activity;
    public List<Word> words = new ArrayList<>();
    /**
     * Ids are kept rather than Word objects, so a selection survives setWords handing over new
     * instances of the same words; contains and remove compare the ids with String.equals.
     */
    public List<String> selectedIds = new ArrayList<>();
    public String searchText = "";

    public WordAdapter(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows these words, the searched text in bold. A null list shows none.
     */
    public void setWords(List<Word> words, String searchText) {
        this.words = words == null ? new ArrayList<>() : words;
        this.searchText = searchText;
        notifyDataSetChanged();
        // The toolbar is updated even when the selection did not change, so it matches the count
        // after every refresh of the list.
        activity.updateSelectionToolbar(selectedIds.size());
    }

    public void clearSelection() {
        selectedIds.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.word_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WordViewHolder holder, int position) {
        Word word = words.get(position);
        SpannableString text = new SpannableString(word.value);
        // Only the first searchText.length() characters are made bold, matching the prefix search;
        // e.g. the search "ap" on "Apple" bolds "Ap". The length check keeps setSpan inside the
        // text when the word is shorter than the query.
        if (searchText != null && searchText.length() <= word.value.length()) {
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, searchText.length(), 0);
        }
        holder.value.setText(text);
        holder.value.setBackgroundResource(selectedIds.contains(word.id) ? R.color.card_selected : R.color.card_background);
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    public void toggle(Word word) {
        // remove returns false when the id was not selected, so this one call both adds an
        // unselected id and drops a selected one.
        if (!selectedIds.remove(word.id)) {
            selectedIds.add(word.id);
        }
        notifyDataSetChanged();
        activity.updateSelectionToolbar(selectedIds.size());
    }

    public class WordViewHolder extends RecyclerView.ViewHolder {

        public final TextView value;

        public WordViewHolder(View card) {
            super(card);
            value = (TextView) card;
            // A long press only ever adds to the selection; on an already selected card it changes
            // nothing, but it still returns true, which consumes the press so no click follows it.
            card.setOnLongClickListener(view -> {
                Word word = words.get(getAdapterPosition());
                if (!selectedIds.contains(word.id)) {
                    toggle(word);
                }
                return true;
            });
            card.setOnClickListener(view -> {
                // The position is read at click time because a holder is rebound to other
                // positions as the list scrolls or changes.
                Word word = words.get(getAdapterPosition());
                if (!selectedIds.isEmpty()) {
                    toggle(word);
                } else {
                    Intent openWord = new Intent(activity, WordActivity.class);
                    openWord.putExtra("word", word);
                    activity.startActivityForResult(openWord, 1);
                }
            });
        }
    }
}
