/*
 * Exercises WordDao against a fresh Room database in every test, along with QueueTaskRunner and
 * WordViewModel. Direct DAO calls go through onWorker, while LiveData and view-model results are
 * polled with waitFor. The cases pin down the DAO's contract: every column round-trips and
 * getAllWords sorts by value. An insert with an existing id is ignored, each update method touches
 * only its own columns, and deleting an unknown id does nothing. The observed list is emitted
 * again after each write.
 */
package com.nordetix.myvocabulary;

import static com.nordetix.myvocabulary.TestSupport.onWorker;
import static com.nordetix.myvocabulary.TestSupport.store;
import static com.nordetix.myvocabulary.TestSupport.waitFor;
import static com.nordetix.myvocabulary.TestSupport.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.task.QueueTaskRunner;
import app.word.dao.WordDao;
import model.Word;
import viewmodels.WordViewModel;

@RunWith(RobolectricTestRunner.class)
public class WordDaoTest {

    WordDao dao;

    @Before
    public void setUp() throws Exception {
        dao = TestSupport.freshDao();
    }

    List<Word> all() throws Exception {
        return onWorker(() -> dao.getAllWords());
    }

    @Test
    public void insertKeepsAllFieldsSortsByValueAndIgnoresADuplicateId() throws Exception {
        // The dates are built from fixed epoch millis, so the values read back can be compared
        // with equals.
        Word pear = word("pear", 40, new Date(1000L));
        pear.example = "a ripe pear";
        pear.lastTopAppearance = new Date(2000L);
        // apple has null dates, to check that nulls come back as null rather than as some default.
        Word apple = word("apple", 0, null);
        store(dao, pear, apple);
        Word again = word("other", 1, null);
        // This reuses pear's id. Afterwards the row still holds pear's values and store returned
        // normally, so the insert neither replaced the row nor threw.
        again.id = pear.id;
        store(dao, again);

        List<Word> words = all();
        // Apple comes before pear although pear was inserted first, so the list is ordered by
        // value.
        assertEquals(2, words.size());
        assertEquals("apple", words.get(0).value);
        assertNull(words.get(0).lastSeen);
        assertNull(words.get(0).lastTopAppearance);
        Word stored = words.get(1);
        assertEquals(pear.id, stored.id);
        assertEquals("pear", stored.value);
        assertEquals("meaning of pear", stored.meaning);
        assertEquals("a ripe pear", stored.example);
        assertEquals(40, stored.percentage);
        assertEquals(new Date(1000L), stored.lastSeen);
        assertEquals(new Date(2000L), stored.lastTopAppearance);
    }

    @Test
    public void updatesChangeTheirOwnColumnsOnly() throws Exception {
        Word pear = word("pear", 40, new Date(1000L));
        pear.lastTopAppearance = new Date(2000L);
        store(dao, pear);

        onWorker(() -> {
            // Sets value, meaning, example, percentage and lastSeen; lastTopAppearance must stay
            // at 2000, as checked below.
            dao.updateWord(pear.id, "pears", "fruits", "two pears", 80, new Date(3000L));
            return null;
        });
        Word updated = all().get(0);
        assertEquals("pears", updated.value);
        assertEquals("fruits", updated.meaning);
        assertEquals("two pears", updated.example);
        assertEquals(80, updated.percentage);
        assertEquals(new Date(3000L), updated.lastSeen);
        assertEquals(new Date(2000L), updated.lastTopAppearance);

        onWorker(() -> {
            // The reverse case: only lastTopAppearance moves, while value and lastSeen keep what
            // the first update wrote.
            dao.updateLastTopAppearance(pear.id, new Date(4000L));
            return null;
        });
        Word topped = all().get(0);
        assertEquals(new Date(4000L), topped.lastTopAppearance);
        assertEquals("pears", topped.value);
        assertEquals(new Date(3000L), topped.lastSeen);
    }

    @Test
    public void deleteByIdRemovesOnlyThatWord() throws Exception {
        Word apple = word("apple", 0, null);
        store(dao, apple, word("pear", 0, null));
        onWorker(() -> {
            // An unknown id is not an error and deletes nothing.
            dao.deleteById("no such id");
            return null;
        });
        assertEquals(2, all().size());
        onWorker(() -> {
            dao.deleteById(apple.id);
            return null;
        });
        List<Word> words = all();
        assertEquals(1, words.size());
        assertEquals("pear", words.get(0).value);
    }

    @Test
    public void observeAllWordsDeliversAfterEachWrite() throws Exception {
        // observeForever needs no lifecycle owner; the observer is removed at the end so it does
        // not outlive the test.
        LiveData<List<Word>> live = dao.observeAllWords();
        List<List<Word>> seen = new ArrayList<>();
        Observer<List<Word>> observer = seen::add;
        live.observeForever(observer);
        // The first emission is the current empty table, before any write.
        waitFor(() -> seen.size() == 1);
        assertEquals(0, seen.get(0).size());

        Word apple = word("apple", 0, null);
        store(dao, apple);
        // The insert causes a new emission that holds apple.
        waitFor(() -> seen.size() == 2);
        assertEquals("apple", seen.get(1).get(0).value);

        onWorker(() -> {
            dao.deleteById(apple.id);
            return null;
        });
        // The delete causes another emission, now empty again.
        waitFor(() -> seen.size() == 3);
        assertEquals(0, seen.get(2).size());
        live.removeObserver(observer);
    }

    @Test
    public void taskRunnerRunsTheQueuedTasksInOrderThenCallsBack() throws Exception {
        QueueTaskRunner runner = new QueueTaskRunner();
        List<String> ran = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        runner.enqueue(() -> ran.add("first"));
        runner.enqueue(() -> ran.add("second"));
        // execute runs the queued tasks on the given executor, then calls done::countDown; the
        // latch lets the test wait for that off-thread end.
        runner.execute(Executors.newSingleThreadExecutor(), done::countDown);
        // await gives false after five seconds if the callback never ran.
        assertEquals(true, done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("first", "second"), ran);
        // The queue is left empty once its tasks have run.
        assertEquals(0, runner.tasks.size());
    }

    @Test
    public void viewModelWritesReachTheDatabaseAfterItsStoreIsCleared() throws Exception {
        ViewModelStore store = new ViewModelStore();
        WordViewModel viewModel = new ViewModelProvider(store, new ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication())).get(WordViewModel.class);
        // Clearing the store calls onCleared on the view model before any write, yet the writes
        // below must still reach the database.
        store.clear();
        Word apple = word("apple", 0, null);
        viewModel.insert(apple);
        waitFor(() -> count() == 1);

        apple.meaning = "a fruit";
        // The same object is passed with its meaning changed; the test waits until the stored row
        // shows the new meaning.
        viewModel.updateWord(apple);
        waitFor(() -> "a fruit".equals(first().meaning));

        // delete takes only the id, not the Word.
        viewModel.delete(apple.id);
        waitFor(() -> count() == 0);
    }

    /**
     * count and first wrap all() so they can be used in waitFor's BooleanSupplier, which cannot
     * throw checked exceptions.
     */
    int count() {
        try {
            return all().size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    Word first() {
        try {
            // This throws IndexOutOfBoundsException on an empty table; it is only called after
            // count() has reached 1.
            return all().get(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
