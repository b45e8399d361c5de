/*
 * Lets a TaskRunner report that its queue has been drained.
 */
package app.task;

public interface TaskCallback {

    /**
     * Called on the executor's thread once every queued task has run.
     */
    void onComplete();
}
