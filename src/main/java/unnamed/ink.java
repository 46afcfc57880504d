/*
 * The name under which the MyGrayable* layouts implement Grayable.
 */
package unnamed;

public interface ink extends Grayable {
}
