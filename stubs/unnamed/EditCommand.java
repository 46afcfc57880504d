/*
 * Stand-in for Compose ui-text's EditCommand as TaggedHolder2's EditProcessor copy applies it.
 */
package unnamed;

public interface EditCommand {
    void applyTo(EditingBuffer buffer);
}
