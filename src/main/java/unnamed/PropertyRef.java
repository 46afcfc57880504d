/*
 * Property reference under the constructor form (owner class, name, JVM signature, flags) that
 * ChartFrg's descriptor table uses; a PropertyInfo, so it can stand in that table.
 */
package unnamed;

public class PropertyRef extends PropertyReference implements PropertyInfo {
    /** The flags are the Kotlin compiler's (0 for a plain member property), as PropertyReference passes. */
    public PropertyRef(Class owner, String name, String signature, int flags) {
        super(owner, name, signature);
    }
}
