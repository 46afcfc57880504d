/*
 * Passes the class to ConscryptSocketAdapter, whose constructor may throw NoSuchMethodException.
 */
package unnamed;

public final class ClassMethodLookup extends ConscryptSocketAdapter {
    public ClassMethodLookup(Class clazz) throws NoSuchMethodException {
        super(clazz);
    }
}
