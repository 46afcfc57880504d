/*
 * Holds one private boolean override flag, false until set.
 */
package unnamed;

public class OverrideHolder {
    private boolean override;
}
