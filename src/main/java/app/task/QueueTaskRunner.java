/*
 * Collects tasks in a thread-safe FIFO queue. Each execute call hands the executor one job that
 * drains the queue in order and then calls the callback once.
 */
package app.task;

import task.Task;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/**
 * Keeps the enqueued tasks in order and runs them all on the executor given to execute.
 */
public final class QueueTaskRunner implements TaskRunner {

    public final Queue<Task> tasks = new ConcurrentLinkedQueue<>();

    @Override
    public void execute(final Executor executor, final TaskCallback callback) {
        executor.execute(() -> {
            Task task;
            // A task enqueued while the loop runs is still picked up by this drain, as long as it
            // arrives before poll returns null.
            while ((task = tasks.poll()) != null) {
                task.run();
            }
            callback.onComplete();
        });
    }

    @Override
    public void enqueue(final Task task) {
        tasks.add(task);
    }
}
