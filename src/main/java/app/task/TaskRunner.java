/*
 * Declares two operations: running work on an Executor with a TaskCallback, and queueing a Task.
 */
package app.task;

import task.Task;

import java.util.concurrent.Executor;

public interface TaskRunner {

    void execute(final Executor executor, final TaskCallback callback);

    void enqueue(final Task task);
}
