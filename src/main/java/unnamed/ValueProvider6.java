/*
 * Interface that extends Gettable with one method returning an Object value.
 */
package unnamed;

public interface ValueProvider6 extends Gettable {
    Object getValue();
}
