/*
 * TypedHolder2 subclass passing its value and byte tag straight up.
 */
package unnamed;

public final class TaggedValue3 extends TypedHolder2 {
  public TaggedValue3(Object obj, byte b) {
    super(obj, b);
  }
}
