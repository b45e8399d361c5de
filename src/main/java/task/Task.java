/*
 * A work item queued on a TaskRunner, whose run is called in enqueue order.
 */
package task;

/**
 * One unit of work that a TaskRunner runs off the main thread.
 */
public interface Task {

    void run();
}
