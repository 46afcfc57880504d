/*
 * An abstract base that gives subclasses a mutable long id field.
 */
package unnamed;

public abstract class RecordBase {

    public long id;
}
