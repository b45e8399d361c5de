/*
 * Robolectric tests that drive MainActivity against the DAO from TestSupport.freshDao, set up
 * again before each test. Words go in with store and are read back with onWorker. Since the list
 * follows observed queries, each check on new data first gives waitFor a condition on the adapter.
 * Helpers find cards through the RecyclerView's holders, read the drawable a background came from,
 * and open the shared preferences file that holds SEARCH_TYPE, THEME and the widget flags.
 */
package com.nordetix.myvocabulary;

import static com.nordetix.myvocabulary.TestSupport.onWorker;
import static com.nordetix.myvocabulary.TestSupport.store;
import static com.nordetix.myvocabulary.TestSupport.waitFor;
import static com.nordetix.myvocabulary.TestSupport.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;

import com.nordetix.myvocabulary.client.activity.MainActivity;
import com.nordetix.myvocabulary.client.activity.WordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.word.dao.WordDao;
import model.Word;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    WordDao dao;

    @Before
    public void setUp() throws Exception {
        dao = TestSupport.freshDao();
    }

    /**
     * Two start overloads: this one takes an intent and returns the controller for later lifecycle
     * steps; the one below uses a plain MainActivity intent and returns the activity.
     */
    static ActivityController<MainActivity> start(Intent intent, int words) throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        // waitFor is given the condition that the adapter exists and holds exactly the expected
        // number of words, so checks after start see the loaded list.
        waitFor(() -> activity.wordsAdapter != null && activity.wordsAdapter.words.size() == words);
        return controller;
    }

    static MainActivity start(int words) throws InterruptedException {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), words).get();
    }

    static List<String> shown(MainActivity activity) {
        return activity.wordsAdapter.words.stream().map(word -> word.value).collect(Collectors.toList());
    }

    static View card(MainActivity activity, int position) {
        View list = activity.wordsList;
        // Measuring and laying out the list at its own size makes the RecyclerView create its
        // holders, so findViewHolderForAdapterPosition can find the card.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return activity.wordsList.findViewHolderForAdapterPosition(position).itemView;
    }

    static int backgroundOf(View view) {
        // getCreatedFromResId reports which drawable resource the background was made from, so
        // icon states are compared by resource id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static android.content.SharedPreferences prefs() {
        // Settings written here reach MainActivity only if this is the file it reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.nordetix.myvocabulary.myvocabularysharedprefs", Context.MODE_PRIVATE);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void showsTheIndicatorWithoutWordsAndACardPerWord() throws Exception {
        MainActivity activity = start(0);
        // With no words the indicator is visible and the list INVISIBLE, and the indicator's first
        // child must use the instruction dimension as its text size.
        assertEquals(View.VISIBLE, activity.new_word_indicator.getVisibility());
        assertEquals(activity.getResources().getDimension(R.dimen.instruction), ((TextView) activity.new_word_indicator.getChildAt(0)).getTextSize(), 0.01);
        assertEquals(View.INVISIBLE, activity.wordsList.getVisibility());

        // Words stored after start must still appear, so the list has to follow the database
        // rather than load once.
        store(dao, word("apple", 0, null), word("pear", 0, null));
        waitFor(() -> activity.wordsAdapter.getItemCount() == 2);
        assertEquals(View.VISIBLE, activity.wordsList.getVisibility());
        assertEquals(View.INVISIBLE, activity.new_word_indicator.getVisibility());
        // The card texts are gathered into a set, so this check does not depend on their order.
        Set<String> cards = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            cards.add(((TextView) card(activity, i)).getText().toString());
        }
        assertEquals(Set.of("apple", "pear"), cards);
    }

    @Test
    public void searchKeepsCaseInsensitivePrefixMatches() throws Exception {
        store(dao, word("Apple", 0, null), word("apt", 0, null), word("map", 0, null), word("a", 0, null));
        MainActivity activity = start(4);
        // shown is read right after setText with no waitFor, so the filter must apply at once;
        // "ap" keeps Apple and apt, while map fails the prefix and a is shorter than the query.
        activity.search_input.setText("ap");
        assertEquals(Set.of("Apple", "apt"), new HashSet<>(shown(activity)));
        activity.search_input.setText("");
        assertEquals(4, shown(activity).size());
    }

    @Test
    public void sortIconsStoreTheTypeReorderAndTurnColoured() throws Exception {
        // The expected d, c, b, a agrees with AlgorithmComparator: d and c both have 0, with d
        // never seen and c seen at 5, then b at 10 and a at 50.
        store(dao, word("b", 10, null), word("a", 50, null), word("c", 0, new Date(5)), word("d", 0, null));
        MainActivity activity = start(4);
        activity.byAlphabetIcon.performClick();
        // Alphabetical sorting is stored as 2 under SEARCH_TYPE and algorithmic sorting as 1.
        assertEquals(2, prefs().getInt("SEARCH_TYPE", 0));
        assertEquals(List.of("a", "b", "c", "d"), shown(activity));
        assertEquals(R.drawable.ic_alphabet_color, backgroundOf(activity.byAlphabetIcon));
        assertEquals(R.drawable.ic_algorithm, backgroundOf(activity.byAlgorithmIcon));

        activity.byAlgorithmIcon.performClick();
        assertEquals(1, prefs().getInt("SEARCH_TYPE", 0));
        assertEquals(List.of("d", "c", "b", "a"), shown(activity));
        assertEquals(R.drawable.ic_algorithm_color, backgroundOf(activity.byAlgorithmIcon));
        assertEquals(R.drawable.ic_alphabet, backgroundOf(activity.byAlphabetIcon));
    }

    @Test
    public void selectedWordsAreDeletedOnlyOnConfirm() throws Exception {
        store(dao, word("apple", 0, null), word("pear", 0, null), word("plum", 0, null));
        MainActivity activity = start(3);
        // Alphabetical order fixes positions 0, 1 and 2 as apple, pear and plum for the clicks
        // below.
        activity.byAlphabetIcon.performClick();
        card(activity, 0).performLongClick();
        card(activity, 1).performLongClick();
        // The long presses select apple and pear; with a selection active, the tap on pear removes
        // it and the tap on plum adds it, leaving apple and plum, so the title reads 2 and only
        // pear survives the delete.
        card(activity, 1).performClick();
        card(activity, 2).performClick();
        assertEquals("2", activity.toolbar_title.getText().toString());
        assertEquals(View.VISIBLE, activity.toolbar_delete_selected.getVisibility());
        assertEquals(View.GONE, activity.search_area.getVisibility());

        activity.toolbar_delete_selected.performClick();
        assertTrue(activity.deleteDialog.isShowing());
        // Cancelling must close the dialog and leave all three rows in the database.
        activity.deleteDialog.findViewById(R.id.delete_dialog_cancel).performClick();
        assertFalse(activity.deleteDialog.isShowing());
        assertEquals(3, onWorker(() -> dao.getAllWords()).size());

        activity.toolbar_delete_selected.performClick();
        activity.deleteDialog.findViewById(R.id.delete_dialog_confirm).performClick();
        // The toast text is the deleted count, a space and the success message.
        assertEquals("2 " + activity.getString(R.string.word_successfully_deleted), ShadowToast.getTextOfLatestToast());
        waitFor(() -> activity.wordsAdapter.getItemCount() == 1);
        assertEquals(List.of("pear"), shown(activity));
        assertEquals(1, onWorker(() -> dao.getAllWords()).size());
        // After the delete the selection is empty, so the toolbar title returns to the app name.
        assertEquals(activity.getString(R.string.app_name), activity.toolbar_title.getText().toString());
    }

    @Test
    public void cleanAndBackClearTheSelection() throws Exception {
        store(dao, word("apple", 0, null));
        MainActivity activity = start(1);
        card(activity, 0).performLongClick();
        activity.toolbar_clean_selected.performClick();
        assertTrue(activity.wordsAdapter.selectedIds.isEmpty());
        assertEquals(View.VISIBLE, activity.search_area.getVisibility());

        card(activity, 0).performLongClick();
        // With a selection active, back only clears it; the activity must not finish.
        activity.onBackPressed();
        assertTrue(activity.wordsAdapter.selectedIds.isEmpty());
        assertFalse(activity.isFinishing());
        assertEquals(View.INVISIBLE, activity.toolbar_clean_selected.getVisibility());
    }

    /** The drawer slides while it is drawn: draws frames until it rests. */
    static void settle(MainActivity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Forty frames of 20 ms give the drawer 800 ms of main-looper time, with a full draw after
        // each step.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void drawerOpensClosesAndStartsThePurchaseFlowWhileUnpaid() throws Exception {
        MainActivity activity = start(0);
        assertTrue(activity.navigationView.getMenu().findItem(R.id.drawer_remove_ads).isVisible());
        activity.tool_bar_drawer_menu_button.performClick();
        settle(activity);
        assertTrue(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        activity.tool_bar_drawer_menu_button.performClick();
        settle(activity);
        assertFalse(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));

        activity.tool_bar_drawer_menu_button.performClick();
        settle(activity);
        // Choosing remove-ads is expected to show the not-available toast, leave bc.j_2.z.a().g()
        // false and close the drawer.
        activity.navigationView.getMenu().performIdentifierAction(R.id.drawer_remove_ads, 0);
        settle(activity);
        assertEquals("Purchases are not available", ShadowToast.getTextOfLatestToast());
        assertFalse(bc.j_2.z.a().g());
        assertFalse(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));

        // The purchased flag is set only around onResume and reset at once, so the unpaid state
        // holds again after this; the menu entry must stay hidden after the reset.
        bc.j_2.z.a().setPurchasedForTest(true);
        activity.onResume();
        bc.j_2.z.a().setPurchasedForTest(false);
        assertFalse(activity.navigationView.getMenu().findItem(R.id.drawer_remove_ads).isVisible());
    }

    @Test
    public void aWordChosenInTheWidgetOpensOnce() throws Exception {
        Word pear = word("pear", 0, null);
        store(dao, word("apple", 0, null), pear);
        // Both the stored flag and the intent extra are set, with CURRENT_WORD holding pear's id,
        // and the first started activity must be WordActivity showing pear.
        prefs().edit().putBoolean("OPENED_FROM_WIDGET", true).putString("CURRENT_WORD", pear.id).commit();
        Intent fromWidget = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("OPENED_FROM_WIDGET", true);
        ActivityController<MainActivity> controller = start(fromWidget, 2);

        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WordActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("pear", ((Word) opened.getSerializableExtra("word")).value);
        // After a pause, a resume and a new word arriving, no second activity may be started, so
        // the widget's word opens only once.
        controller.pause().resume();
        store(dao, word("plum", 0, null));
        waitFor(() -> controller.get().wordsAdapter.getItemCount() == 3);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void selectionWordsAndDeleteDialogSurviveRecreation() throws Exception {
        store(dao, word("apple", 0, null), word("pear", 0, null));
        // Passing null lets Robolectric supply its default intent for this start.
        ActivityController<MainActivity> controller = start(null, 2);
        MainActivity activity = controller.get();
        activity.search_input.setText("p");
        card(activity, 0).performLongClick();
        // Before recreation: the search "p" leaves only pear, which is long-pressed, and the
        // delete dialog is opened.
        activity.toolbar_delete_selected.performClick();
        String selected = activity.wordsAdapter.selectedIds.get(0);

        // recreate saves and restores the instance state, so the selected ids, the filtered list
        // and the open dialog must all come back in the new activity.
        controller.recreate();
        MainActivity recreated = controller.get();
        waitFor(() -> recreated.wordsAdapter != null);
        assertEquals(List.of(selected), recreated.wordsAdapter.selectedIds);
        assertEquals(List.of("pear"), shown(recreated));
        assertTrue(recreated.deleteDialog.isShowing());
    }

    @Test
    public void themeAndNavigationBarSettingsAreApplied() throws Exception {
        prefs().edit().putInt("THEME", 1).putBoolean("NAVBARCOLOR", true).commit();
        // Night mode recreates the activity, so it is only created here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // THEME 1 must turn into MODE_NIGHT_YES, and NAVBARCOLOR true must give the navigation bar
        // color_primary.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(activity.getColor(R.color.color_primary), activity.getWindow().getNavigationBarColor());
        // The default night mode is static, so it is reset here to keep later tests following the
        // system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
