/*
 * Drives the word editor through MainActivity under Robolectric. A test starts MainActivity and
 * clicks add or a card. edit() then takes the intent MainActivity sent, builds a WordActivity from
 * it, fills it, saves or backs out, and hands the result back. The checks look at the toast, the
 * adapter's list and the stored rows, which are read off the main thread. Every test starts from
 * the fresh database set up in setUp.
 */
package com.nordetix.myvocabulary;

import static com.nordetix.myvocabulary.TestSupport.onWorker;
import static com.nordetix.myvocabulary.TestSupport.store;
import static com.nordetix.myvocabulary.TestSupport.waitFor;
import static com.nordetix.myvocabulary.TestSupport.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.nordetix.myvocabulary.client.activity.MainActivity;
import com.nordetix.myvocabulary.client.activity.WordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.word.dao.WordDao;
import model.Word;

@RunWith(RobolectricTestRunner.class)
public class WordActivityTest {

    WordDao dao;

    @Before
    public void setUp() throws Exception {
        dao = TestSupport.freshDao();
    }

    /** Leaves MainActivity for the WordActivity it started, edits there, then brings the result back. */
    static WordActivity edit(ActivityController<MainActivity> main, String value, String meaning, String example, boolean save) {
        // MainActivity must just have started WordActivity for a result; otherwise this gives null
        // and reading intent throws.
        Intent request = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        // Pausing and stopping MainActivity first, then restarting and resuming it after the
        // result, follows the lifecycle of a real switch between the two screens.
        main.pause().stop();
        WordActivity screen = Robolectric.buildActivity(WordActivity.class, request).setup().get();
        screen.valueInput.setText(value);
        screen.meaningInput.setText(meaning);
        screen.exampleInput.setText(example);
        if (save) {
            screen.findViewById(R.id.word_save).performClick();
        } else {
            // Back still produces a result: the second edit in
            // editingACardUpdatesItsRowBySaveOrByBack shows the changes are stored this way too.
            screen.onBackPressed();
        }
        ShadowActivity result = shadowOf(screen);
        // Delivers WordActivity's result code and intent to MainActivity as if the system returned
        // them, so MainActivity's result handling runs.
        shadowOf(main.get()).receiveResult(request, result.getResultCode(), result.getResultIntent());
        main.restart().resume();
        return screen;
    }

    List<Word> stored() throws Exception {
        return onWorker(() -> dao.getAllWords());
    }

    @Test
    public void addingAWordStoresItShowsItsCardAndRunsTheHappyMoment() throws Exception {
        // The counter is read first, so the test compares against that value rather than assuming
        // zero.
        int happyMoments = bc.j_2.z.a().l.i;
        ActivityController<MainActivity> main = MainActivityTest.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), 0);
        main.get().findViewById(R.id.add_word_button).performClick();
        edit(main, "apple", "a fruit", "an apple a day", true);

        assertEquals(main.get().getString(R.string.new_word_added), ShadowToast.getTextOfLatestToast());
        // The list is refreshed from the database asynchronously, so the test waits for the one
        // card instead of asserting at once.
        waitFor(() -> main.get().wordsAdapter.getItemCount() == 1);
        Word apple = stored().get(0);
        assertEquals("apple", apple.value);
        assertEquals("a fruit", apple.meaning);
        assertEquals("an apple a day", apple.example);
        // Exactly one happy-moment flow was counted for the single save.
        assertEquals(happyMoments + 1, bc.j_2.z.a().l.i);
    }

    @Test
    public void editingACardUpdatesItsRowBySaveOrByBack() throws Exception {
        // apple.id is compared at the end, so the row must keep this id through both edits.
        Word apple = word("apple", 0, null);
        store(dao, apple);
        ActivityController<MainActivity> main = MainActivityTest.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), 1);
        MainActivityTest.card(main.get(), 0).performClick();
        // Save path: the card's word opens in the editor with a changed meaning, and the toast
        // reports an update rather than an addition.
        edit(main, "apple", "a red fruit", "", true);
        assertEquals(main.get().getString(R.string.word_updated), ShadowToast.getTextOfLatestToast());
        waitFor(() -> "a red fruit".equals(main.get().wordsAdapter.words.get(0).meaning));
        // Still one row: saving an existing word updates it instead of adding another.
        assertEquals(1, stored().size());

        MainActivityTest.card(main.get(), 0).performClick();
        // Back path: both the value and the meaning change without pressing save.
        edit(main, "apples", "red fruits", "", false);
        waitFor(() -> "apples".equals(main.get().wordsAdapter.words.get(0).value));
        assertEquals(apple.id, stored().get(0).id);
        assertEquals("red fruits", stored().get(0).meaning);
    }

    @Test
    public void anEmptyWordIsRefused() {
        // A new Word as the extra, so the editor opens with no value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordActivity.class).putExtra("word", new Word());
        WordActivity screen = Robolectric.buildActivity(WordActivity.class, intent).setup().get();
        screen.meaningInput.setText("a meaning without its word");
        screen.findViewById(R.id.word_save).performClick();
        // A blank value keeps the editor open and leaves RESULT_CANCELED, showing the empty-value
        // toast instead of returning a result.
        assertFalse(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(screen.getString(R.string.empty_word_value), ShadowToast.getTextOfLatestToast());
    }
}
