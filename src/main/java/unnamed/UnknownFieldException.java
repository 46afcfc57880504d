/*
 * Error carrying either a caller-supplied message or one built from a numeric field index.
 */
package unnamed;

public class UnknownFieldException extends NodeBase {
  public UnknownFieldException(int i) {
    super(StringUtils3.appendInt(i, "An unknown field for index "));
  }

  public UnknownFieldException(String s) {
    super(s);
  }
}
