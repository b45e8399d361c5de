/*
 * Ties the activities to the database singleton. liveWords is the DAO's observable query over all
 * words. insert, updateWord and delete each wrap a DAO call in a Task, enqueue it, and ask the
 * QueueTaskRunner to drain the queue on Room's query executor. Because every write starts its own
 * drain, a drain may find the queue already emptied by an earlier one and run only its callback.
 */
package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.nordetix.myvocabulary.domain.database.main.WordRoomDatabase;

import java.util.List;
import java.util.concurrent.Executor;

import app.task.QueueTaskRunner;
import app.task.TaskRunner;
import app.word.dao.WordDao;
import model.Word;
import task.Task;

/**
 * Gives the activities the words of the database and runs their writes off the main thread.
 */
public class WordViewModel extends AndroidViewModel {

    public final WordDao wordDao;
    public final LiveData<List<Word>> liveWords;
    public final TaskRunner taskRunner = new QueueTaskRunner();
    public final Executor executor;

    public WordViewModel(@NonNull Application application) {
        super(application);
        WordRoomDatabase database = WordRoomDatabase.getDatabase(application);
        wordDao = database.wordDao();
        executor = database.getQueryExecutor();
        liveWords = wordDao.observeAllWords();
    }

    public void insert(Word word) {
        write(() -> wordDao.insert(word));
    }

    public void updateWord(Word word) {
        // Only these six fields are written, so lastTopAppearance keeps its stored value.
        write(() -> wordDao.updateWord(word.id, word.value, word.meaning, word.example, word.percentage, word.lastSeen));
    }

    public void delete(String id) {
        write(() -> wordDao.deleteById(id));
    }

    private void write(Task task) {
        taskRunner.enqueue(task);
        taskRunner.execute(executor, () -> ve.a_2.a("Word write done: %s", getClass().getSimpleName()));
    }
}
