/*
 * Shared helpers for the Robolectric tests. freshDao resets the database singleton by reflection,
 * and the tests call it in @Before. onWorker and store push Room calls to a separate thread and
 * block until they finish. word builds a Word whose meaning is derived from its value. waitFor
 * pumps the main looper so that asynchronous results can arrive before the tests assert on them.
 */
package com.nordetix.myvocabulary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nordetix.myvocabulary.domain.database.main.WordRoomDatabase;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.word.dao.WordDao;
import model.Word;

/** Helpers of the tests: a fresh database per test, and work off the main thread. */
public final class TestSupport {

    /** Forgets the database of an earlier test, so this test's app opens its own. */
    public static WordDao freshDao() throws Exception {
        // The field is found by name, so renaming INSTANCE in WordRoomDatabase makes
        // getDeclaredField throw NoSuchFieldException here.
        Field instance = WordRoomDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((WordRoomDatabase) instance.get(null)).close();
        }
        // Once the field is null, getDatabase builds a new instance for the current test's
        // application instead of handing back the earlier test's one.
        instance.set(null, null);
        return WordRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).wordDao();
    }

    /** Room refuses the main thread: runs the call on another one. */
    public static <T> T onWorker(Callable<T> call) throws Exception {
        // get() blocks the caller until the call ends and rethrows any failure wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /**
     * Inserts all the words in a single worker call, in the order given.
     */
    public static void store(WordDao dao, Word... words) throws Exception {
        onWorker(() -> {
            for (Word word : words) {
                dao.insert(word);
            }
            return null;
        });
    }

    public static Word word(String value, int percentage, Date lastSeen) {
        Word word = new Word();
        word.value = value;
        // For example, word("pear", 40, d) gets the meaning "meaning of pear", which WordDaoTest
        // expects after reading it back.
        word.meaning = "meaning of " + value;
        word.percentage = percentage;
        word.lastSeen = lastSeen;
        return word;
    }

    /** Lets the main looper run until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second limit; each round idles the main looper so LiveData and posted callbacks run,
        // then sleeps 5 ms to let worker threads progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
