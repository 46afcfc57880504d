/*
 * Lets an enum-like value report the integer number that identifies it.
 */
package unnamed;

public interface EnumValue {
    int getNumber();
}
