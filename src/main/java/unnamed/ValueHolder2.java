/*
 * Exposes a Size2 value that can be both read and replaced.
 */
package unnamed;

public interface ValueHolder2 {
    Size2 getValue();

    void setValue(Size2 var1);
}
