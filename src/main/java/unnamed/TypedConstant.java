/*
 * Base of constant kinds that differ only by identity (ModeConstant's five instances).
 */
package unnamed;

public abstract class TypedConstant {
}
