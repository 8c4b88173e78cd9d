/*
 * Unit of work started by calling execute, with no inputs or result.
 */
package app.task;

public interface Task {
    void execute();
}
