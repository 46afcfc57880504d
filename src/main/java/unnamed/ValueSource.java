/*
 * Extends eum with getValue, which returns the current value as Object.
 */
package unnamed;

public interface ValueSource extends eum {
    /**
     * @return 当前值
     */
    Object getValue();
}
