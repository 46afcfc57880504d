/*
 * Stand-in for the close handler kotlinx's SendChannel.invokeOnClose takes ((Throwable?) -> Unit).
 */
package unnamed;

public interface CloseListener {
    void invoke(Throwable cause);
}
