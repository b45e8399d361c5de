package com.nordetix.myvocabulary.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bc.t_2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.navigation.NavigationView;
import com.nordetix.myvocabulary.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import adapters.WordAdapter;
import listeners.NavigationItemListener;
import listeners.SearchFilter;
import listeners.SearchTextWatcher;
import listeners.SearchTouchListener;
import model.Word;
import utils.AlgorithmComparator;
import utils.AlphabeticalComparator;
import utils.SerializableWordList;
import viewmodels.WordViewModel;

public class MainActivity extends AppCompatActivity {

    public static final int ZERO = 0;

    public WordAdapter wordsAdapter;
    public WordViewModel viewModel;
    public List<Word> allWords;

    public WordsObserver wordsObserver;           /** Observer that reacts to the changes of the words in the database.*/
    public SearchTextWatcher searchTextWatcher;   /** Listener that performs the search every time the text changes.*/

    public RecyclerView wordsList;   /** Refers to the container of all of the word cards.*/
    public Bundle savedState;        /** Saves the state of the app in case of a rotation.*/

    public InputMethodManager inputMethodManager;    /** To show or hide the keyboard.*/

    public ImageView byAlgorithmIcon;  /** The little icon that appears when selecting by algorithm search.*/
    public ImageView byAlphabetIcon;   /** The little icon that appears when selecting by alphabet search.*/

    public RelativeLayout root_view;                     /** Main view of the app.*/
    public FlexboxLayout new_word_indicator;               /** View that appears in case there are no words to display.*/
    public EditText search_input;                        /** Text box where the user enters what to search for. */
    public RelativeLayout search_area;                   /** Area where the user can either check or clean the text he entered for searching. */
    public RelativeLayout toolbar_clean_selected;        /** Clean selection button that appears on the toolbar. */
    public RelativeLayout toolbar_delete_selected;       /** Delete selected cards button that appears on the toolbar. */
    public RelativeLayout tool_bar_drawer_menu_button;   /** Drawer Menu button that appears on the toolbar. */
    public TextView toolbar_title;                       /** Title that will appear on the toolbar. */

    public DrawerLayout mDrawerLayout;        /** Saving the drawer to be able to close it if needed later. */
    public NavigationView navigationView;     /** Saving the navigationView to be able to remove ads if needed later. */

    public boolean deleteDialogShown = false; /** Used to monitor if the dialog deleting selected words is visible or not to restore it in case the screen is rotated.*/
    public AlertDialog deleteDialog;        /** Dialog to be displayed prior to deleting selected words.*/

    public SharedPreferences preferences;          /** To access some stored preferences.*/

    /**
     * Hides the delete card dialog without modifying the database.
     * */
    public void btnDeleteWordDialogCancel(View view) {

        deleteDialog.hide();
        deleteDialogShown = false;
    }

    /**
     * Deletes all cards selected, if any, from the user database. After that, this method restores the toolbar elements to its
     * default value.
     * */
    public void btnDeleteWordDialogConfirm(View view) {

        // A list of all the words that need to be deleted.
        List<String> selectedWords = wordsAdapter.selectedIds;

        // Counted before the selection is cleared, so the message reports how many ids were sent
        // for deletion.
        int deletedWords = selectedWords.size();

        // Deleting every word.
        for (String id: selectedWords)
            viewModel.delete(id);

        // The word are deleted, clear the selected words, if any.
        wordsAdapter.clearSelection();

        // Inform the user the successful operation through a Toast.
        String message = deletedWords + " " + getString(R.string.word_successfully_deleted);
        xc.a_2.b(getApplicationContext(), message).show();

        // Hiding the dialog.
        deleteDialog.hide();

        // If no words remain, show the empty indicator.
        if (wordsAdapter.words == null || wordsAdapter.words.isEmpty()) {
            // A null list makes showWords show the empty indicator. Unless a rotation restore is
            // pending, the null is also passed to setWords.
            showWords(null);
        }

        // Restore the Toolbar.
        resetToolbar();

        // The dialog was correctly hid.
        deleteDialogShown = false;
    }

    /**
     * Clears the selected cards and restores the toolbar to its default value.
     * */
    public void cleanSelected(View view) {

        wordsAdapter.clearSelection();
        resetToolbar();
    }

    /**
     * Animates the drawer menu to hide or show.
     * */
    public void drawerButtonClick(View view) {

        if (mDrawerLayout == null) {
            return;
        }
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Opens the activity to add a new word.
     */
    public void openWordActivity(View view) {

        Word newWord = new Word();

        // Open an intent
        Intent createNewWord = new Intent(this, WordActivity.class);

        createNewWord.putExtra("word", newWord);

        // Request code 1 routes the result to the create and update branches of onActivityResult.
        startActivityForResult(createNewWord, 1);
    }

    /**
     * Stores the algorithm search type and refreshes the search with it.
     */
    public void byAlgorithmClick(View view) {

        // Set the changes into the SharedPreferences.
        SharedPreferences.Editor editor = preferences.edit();
        // 1 and 2 are the SEARCH_TYPE values read by searchWords.
        editor.putInt("SEARCH_TYPE", 1);
        editor.apply();

        // Refreshes the search with the new order by using the algorithm.
        String searchText = getSearchText();
        searchWords(searchText);
    }

    /**
     * Stores the alphabetical search type and refreshes the search with it.
     */
    public void byAlphabetClick(View view) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("SEARCH_TYPE", 2);
        editor.apply();

        // Refreshes the search view with the new criteria.
        String searchText = getSearchText();
        searchWords(searchText);
    }

    /**
     * Shows a notification (Dialog Box) warning the user about what he is going to do, and in case it is confirmed, permanently
     * delete the selected card(s) from the database.
     */
    public void deleteSelected(View view) {

        // Displaying the dialog to confirm that the user wants to actually delete the word(s).
        deleteDialog.show();
        deleteDialogShown = true;
    }

    /**
     * Open the listening mechanism to allow the user to input for searching words and open the keyboard.
     */
    public void editSearch(View view) {

        // Getting the focus into the EditText and making the cursor visible.
        search_input.requestFocus();
        search_input.setCursorVisible(true);

        // Moving the cursor to the end of the text.
        String content = search_input.getText().toString();
        // Places the cursor after the last character.
        search_input.setSelection(content.length());

        // Showing the keyboard again.
        inputMethodManager.showSoftInput(search_input, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Binds the views, builds the delete dialog and starts observing the words.
     * */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Connecting the communication variables with the layout.
        root_view = findViewById(R.id.root_view);
        new_word_indicator = findViewById(R.id.new_word_indicator);
        wordsList = findViewById(R.id.list_of_words);
        toolbar_clean_selected = findViewById(R.id.toolbar_clean_selected);
        toolbar_delete_selected = findViewById(R.id.toolbar_delete_selected);
        toolbar_title = findViewById(R.id.toolbar_title);
        tool_bar_drawer_menu_button = findViewById(R.id.tool_bar_drawer_menu_button);
        byAlgorithmIcon = findViewById(R.id.by_algorithm_icon);
        byAlphabetIcon = findViewById(R.id.by_alphabet_icon);
        preferences = getSharedPreferences("com.nordetix.myvocabulary.myvocabularysharedprefs", Context.MODE_PRIVATE);
        search_input = findViewById(R.id.search_input);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        search_area = findViewById(R.id.search_area);
        mDrawerLayout = findViewById(R.id.drawer);
        navigationView = findViewById(R.id.nav_view);

        viewModel = new ViewModelProvider(this).get(WordViewModel.class);

        // Building the dialog that will be used to warn the user before deleting selected cards.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        // Layout inflater for getting the views from the right XML file.
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent because the builder sets it as the dialog content.
        View dialogLayout = inflater.inflate(R.layout.dialog_delete_word, null);

        dialogBuilder.setView(dialogLayout);
        // Back presses and outside taps cannot dismiss the dialog. It closes only through the
        // cancel and confirm handlers, which keep deleteDialogShown in step.
        dialogBuilder.setCancelable(false);

        deleteDialog = dialogBuilder.create();

        // Create an observer to deal with clean or delete word changes in realtime using LiveData.
        wordsObserver = new WordsObserver(this);

        // The search text listener for when the user look for specific words.
        searchTextWatcher = new SearchTextWatcher(this);

        // Kept so that showWords, called later from the observer, can restore the pre-rotation
        // lists.
        savedState = savedInstanceState;

        // Only show the indicator is there are no cards.
        TextView indicator_first_part = new TextView(this);
        ImageView plus_sign_icon = new ImageView(this);
        TextView indicator_second_part = new TextView(this);

        indicator_first_part.setText(R.string.new_word_indicator_first_part);
        indicator_first_part.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.instruction));

        indicator_second_part.setText(R.string.new_word_indicator_first_two);
        indicator_second_part.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.instruction));

        plus_sign_icon.setBackground(getResources().getDrawable(R.drawable.ic_create_black));
        // LayoutParams sizes are raw pixels, not dp.
        plus_sign_icon.setLayoutParams(new LinearLayout.LayoutParams(48, 48));

        new_word_indicator.addView(indicator_first_part);
        new_word_indicator.addView(plus_sign_icon);
        new_word_indicator.addView(indicator_second_part);

        allWords = new ArrayList<>();

        // Mechanism to be able to search a word every time the user put a single letter. One textChanged listener needs to be releases when is not needed (like going to another activity).
        search_input.addTextChangedListener(searchTextWatcher);

        // Touch handling of the search box.
        search_input.setOnTouchListener(new SearchTouchListener(this));

        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        // Starts observing all changes in the DB for any type of modification.
        viewModel.liveWords.observe(this, wordsObserver);

        hideCursorOnTouch(root_view);

        applyNavigationBarColor();

        // Any value other than 0 or 1, including the default 2, follows the system setting.
        int theme = preferences.getInt("THEME", 2);

        if (theme == 0) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (theme == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    /**
     * Re-attaches the search listener and hides the "Remove Ads" entry of the drawer when it is not needed.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // One textChanged listener needs to be releases when the search process is not needed (like going to another activity) and re-applied when the activity is visible again.
        search_input.addTextChangedListener(searchTextWatcher);

        try {
            // If the user has already bought the product, we make the "Remove Ads" button disappear.
            MenuItem deleteWordsDrawerButton = navigationView.getMenu().findItem(R.id.drawer_remove_ads);
            // Any exception here is caught, so the menu item keeps its current visibility and the
            // resume continues.
            deleteWordsDrawerButton.setVisible(!bc.j_2.z.a().g());
        } catch (Exception exception) {
            ve.a_2.c(exception);
        }
    }

    /**
     * Stores in the bundle all the key values that will be needed to display the same configuration of app as before rotation kicks in.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving values pre-rotation.
        if (this.wordsAdapter != null) {

            // Saving the selected ids.
            SerializableWordList selectedWordsList = new SerializableWordList(wordsAdapter.selectedIds);
            outState.putSerializable("LIST_OF_SELECTED_WORDS_ID", selectedWordsList);

            // Saving the words being displayed.
            SerializableWordList wordList = new SerializableWordList(wordsAdapter.words);
            outState.putSerializable("LIST_OF_WORDS", wordList);
        }

        // Indicating that the view is being rotated.
        outState.putBoolean("ROTATED", true);

        // Read back by showWords, which reopens the dialog after recreation.
        outState.putBoolean("DELETE_DIALOG", deleteDialogShown);
    }

    /**
     * Frees up memory by stopping aspects taking up resources if the activity is not being visible to the user. Clearing the store of the model view and
     * removes the TextWatcher from the search field.
     */
    @Override
    public final void onStop() {
        super.onStop();

        // Clears every ViewModel held for this activity. The search listener removed next is added
        // back in onResume.
        getViewModelStore().clear();
        search_input.removeTextChangedListener(searchTextWatcher);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * After the activity has been displayed and the method onResume has been called, this applies the navigation bar color selected by the user.
     * <p>
     * This method also deals with the incoming values from the Widget that wants to show the detailed view of a specific word.
     */
    @Override
    public final void onPostResume() {
        super.onPostResume();

        // Reapplied on each resume, so a NAVBARCOLOR change made while the activity was hidden
        // takes effect.
        applyNavigationBarColor();

        // Checking that the activity is not being opened from a Widget.
        Boolean isFromWidget = (Boolean) getIntent().getSerializableExtra("OPENED_FROM_WIDGET");
        if (isFromWidget == null || !isFromWidget) {
            openWordFromWidget(allWords);
        } else {
            getIntent().putExtra("OPENED_FROM_WIDGET", false);
        }
    }

    /**
     * Get the word sent by the WordActivity after the creation/edition of one of them and saves it into the database.
     * */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            // Getting from the WordActivity the word created/edited.
            String message;
            Word word = (Word) data.getSerializableExtra("word");

            // Checking if the word already exist. The condition will be different for updates and creation.
            int wordIndex = allWords.indexOf(word);
            if (wordIndex != -1) {

                viewModel.updateWord(word);
                message = getString(R.string.word_updated);

            } else {

                viewModel.insert(word);
                message = getString(R.string.new_word_added);
            }

            ve.a_2.a("onHappyMoment: Activity=%s", getClass().getSimpleName());

            bc.j_2 appRatingPref = bc.j_2.z.a();

            appRatingPref.l.h = true;

            // Launches the happy moment flow in the lifecycle scope of this activity.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new t_2(555, appRatingPref, this, RESULT_OK, null, null));
            xc.a_2.b(getApplicationContext(), message).show();

        } else if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {

            // Getting from the WordActivity the word created/edited.
            Word wordDeleted = (Word) data.getSerializableExtra("word");

            // A cancelled result is still saved as an update when the word's text is non-empty. A
            // word with null or empty text is not saved.
            if (wordDeleted.value != null && !wordDeleted.value.isEmpty()) {
                viewModel.updateWord(wordDeleted);
            }

        } else if (requestCode == 1337) {

            // Any result for request code 1337 recreates the activity, whatever the resultCode.
            recreate();
        }
    }

    /**
     * Defines what should the app do when the back button is clicked. If the user is in selection mode and the back button is binded, stops its mode and
     * reset the toolbar to its default state.
     */
    @Override
    public final void onBackPressed() {

        // While any card is selected, back only clears the selection instead of leaving.
        if (wordsAdapter == null || wordsAdapter.selectedIds.isEmpty()) {
            super.onBackPressed();
        } else {
            wordsAdapter.clearSelection();
            resetToolbar();
        }
    }

    /**
     * Search a specific word and display it if it matches at least the same amount of letter as the input at the moment
     * */
    public final void searchWords(String text) {

        List<Word> wordsWithoutFilter;
        List<Word> wordsToDisplay;

        // Check how the words should be ordered before displaying them.
        int searchType = preferences.getInt("SEARCH_TYPE", 1);
        // This is the same list object as allWords, not a copy. Both sorts below reorder allWords
        // in place, and the assignment after them just assigns it back to itself.
        wordsWithoutFilter = allWords;

        ImageView selectedSortIcon = byAlphabetIcon;

        if (searchType == 1) {

            selectedSortIcon = byAlgorithmIcon;
            selectedSortIcon.setBackgroundResource(R.drawable.ic_algorithm_color);
            byAlphabetIcon.setBackgroundResource(R.drawable.ic_alphabet);

            // Collections.sort is stable, so this shuffle only changes the relative order of words
            // the comparator treats as equal. Ties can therefore show in a different order on each
            // refresh.
            Collections.shuffle(wordsWithoutFilter);
            Collections.sort(wordsWithoutFilter, new AlgorithmComparator());

        } else {

            byAlphabetIcon.setBackgroundResource(R.drawable.ic_alphabet_color);
            byAlgorithmIcon.setBackgroundResource(R.drawable.ic_algorithm);

            Collections.sort(wordsWithoutFilter, new AlphabeticalComparator());
        }

        allWords = wordsWithoutFilter;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // SearchFilter supplies the matching rule on API 24 and later. The loop below is the
            // path for older versions.
            wordsToDisplay = allWords.stream().filter(new SearchFilter(text)).collect(Collectors.toList());

        } else {

            wordsToDisplay = new ArrayList<>();

            for (Word word : allWords) {

                // A word shorter than the query cannot match, and substring would throw on it.
                if (text.length() > word.value.length()) {
                    continue;
                }

                /* Getting only the same necessary characters to match the input from the current word to analyze. Continue if it does not match. */
                String wordToAnalyze = word.value.substring(0, text.length());
                // Case-insensitive prefix test. For example, text "ap" keeps "Apple" and "apt" but
                // drops "a" and "map".
                if (!text.toUpperCase().equals(wordToAnalyze.toUpperCase())) {
                    continue;
                }

                wordsToDisplay.add(word);
            }
        }

        showWords(wordsToDisplay);
    }

    public final void showWords(List<Word> wordList) {

        // Restoring the list adapter after the creation of the activity again.
        if (wordsAdapter == null) {
            wordsAdapter = new WordAdapter(this);
            wordsList.setAdapter(wordsAdapter);
            wordsList.setLayoutManager(new GridLayoutManager(this, 2));
        }

        if (savedState != null && savedState.containsKey("ROTATED") && savedState.getBoolean("ROTATED")) {

            if (savedState != null) {

                SerializableWordList selectedWordsObj = (SerializableWordList) savedState.getSerializable("LIST_OF_SELECTED_WORDS_ID");
                SerializableWordList listOfWordsObj = (SerializableWordList) savedState.getSerializable("LIST_OF_WORDS");

                if (selectedWordsObj != null && listOfWordsObj != null) {

                    List<String> recoveredSelectedWords = (List<String>) selectedWordsObj.list;
                    List<Word> recoveredListOfWords = (List<Word>) listOfWordsObj.list;

                    // Empty recovered lists are ignored, which leaves the adapter's current
                    // selection or words untouched.
                    if (recoveredSelectedWords != null && !recoveredSelectedWords.isEmpty())
                        wordsAdapter.selectedIds = recoveredSelectedWords;

                    if (recoveredListOfWords != null && !recoveredListOfWords.isEmpty())
                        wordsAdapter.setWords(recoveredListOfWords, getSearchText());
                }

                if (savedState.containsKey("DELETE_DIALOG") && savedState.getBoolean("DELETE_DIALOG")) {
                    deleteDialog.show();
                    deleteDialogShown = true;
                }
            }

            // This allows to the app know that the activity is being rotated and the values that will be passed into the savedState are valid values that needs to be restored in the adapter.
            savedState.putBoolean("ROTATED", false);

        } else {

            wordsAdapter.setWords(wordList, getSearchText());
        }

        // Visibility follows the wordList argument, even when the adapter was filled from the
        // saved bundle instead.
        if (wordList == null || wordList.isEmpty()) {

            new_word_indicator.setVisibility(View.VISIBLE);
            wordsList.setVisibility(View.INVISIBLE);

        } else {

            wordsList.setVisibility(View.VISIBLE);
            new_word_indicator.setVisibility(View.INVISIBLE);
        }
    }

    public final void openWordFromWidget(List<Word> wordList) {

        // If app gets opened from the widget, the word details will automatically be displayed.
        String currentWordId = preferences.getString("CURRENT_WORD", "");
        Boolean opened = preferences.getBoolean("OPENED_FROM_WIDGET", false);

        // The flag is cleared before WordActivity starts, so the word opens once and not on every
        // later LiveData change or resume.
        if (opened != null && opened) {

            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("OPENED_FROM_WIDGET", false);
            editor.apply();

            // If no word in the list has the stored id, this blank Word is the one sent.
            Word currentWord = new Word();

            for (Word word : wordList) {

                // equals is called on the stored id, so a word with a null id never matches and
                // does not throw.
                if (currentWordId.equals(word.id)) {
                    currentWord = word;
                    break;
                }
            }

            // Open the word details.
            Intent openWordIntent = new Intent(this, WordActivity.class);

            // Sending the selected word.
            openWordIntent.putExtra("word", currentWord);

            // Opens the word activity.
            startActivityForResult(openWordIntent, 1);
        }
    }

    /**
     * Restores the Toolbar after the tap to clear selected Word(s) and after the deletion Word(s) execution to its default values.
     * */
    public final void resetToolbar() {

        toolbar_clean_selected.setVisibility(View.INVISIBLE);
        toolbar_delete_selected.setVisibility(View.INVISIBLE);

        tool_bar_drawer_menu_button.setVisibility(View.VISIBLE);
        toolbar_title.setText(getString(R.string.app_name));

        search_area.setVisibility(View.VISIBLE);
    }

    /**
     * Every time a word is clicked with the selection mode activated, this method is called to reflect all selected words in the UI.
     * */
    public final void updateSelectionToolbar(int selectedWords) {

        // Zero restores the normal toolbar. Any positive count becomes the title, e.g. 3 selected
        // shows "3".
        if (selectedWords > 0) {

            toolbar_clean_selected.setVisibility(View.VISIBLE);
            toolbar_delete_selected.setVisibility(View.VISIBLE);

            tool_bar_drawer_menu_button.setVisibility(View.INVISIBLE);
            toolbar_title.setText(String.valueOf(selectedWords));

            // GONE, unlike the INVISIBLE used elsewhere, also frees the space the search area
            // takes up.
            search_area.setVisibility(View.GONE);

        } else {

            resetToolbar();
        }
    }

    public final void hideCursorOnTouch(View view) {

        if (!(view instanceof EditText)) {
            // The search box itself is skipped, so touching it keeps its cursor. Returning false
            // leaves the touch unconsumed, so clicks and scrolling still reach the view.
            // setOnTouchListener replaces any touch listener already set on each view.
            view.setOnTouchListener((v, event) -> {
                com.google.android.play.core.appupdate.d_2.d(MainActivity.this);
                search_input.setCursorVisible(false);
                return false;
            });
        }

        // Recurses into every descendant present now. Views added to the tree later get no
        // listener.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                hideCursorOnTouch(innerView);
            }
        }
    }

    public final String getSearchText() {
        return search_input.getText().toString();
    }

    public final void applyNavigationBarColor() {

        // Applies the navigation bar color chosen.
        boolean navBarColor = preferences.getBoolean("NAVBARCOLOR", false);
        if (navBarColor) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.color_primary));
        } else {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
    }

    public final class WordsObserver implements Observer<List<Word>> {

        //region Fields

        public final MainActivity activity;

        // The words should be displayed when first loading the database.
        public boolean isFirstLoad = true;
        //endregion

        //region Constructors

        public WordsObserver(MainActivity activity) {

            this.activity = activity;
        }
        //endregion

        //region Overriding methods for Live data updates.
        @Override
        public final void onChanged(List<Word> wordList) {

            // A stored false skips re-searching for a single change, because the flag is written
            // back to true below. The first load always searches, and allWords is updated either
            // way.
            boolean performSearch = preferences.getBoolean("PERFORM_SEARCH", true);

            this.activity.allWords = wordList;

            if (performSearch || isFirstLoad) {
                searchWords(getSearchText());
            }

            // Runs on every change but acts only while the OPENED_FROM_WIDGET preference is true.
            openWordFromWidget(wordList);

            // Indicating the next change in the LiveData will reflect in the words being displayed.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("PERFORM_SEARCH", true);
            isFirstLoad = false;
            editor.apply();
        }
        //endregion
    }
}
