/*
 * The key a handler job is posted and cancelled under (TaggedHolder kinds 10/15 keep one in holder; a
 * queue's submit(TaskKey, ...) groups jobs by it). kind tells the job apart; keys compare by identity.
 */
package unnamed;

public class TaskKey {
    public final int kind;

    public TaskKey(int kind) {
        this.kind = kind;
    }
}
