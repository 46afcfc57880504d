/*
 * Stand-in for the Compose-internal value a ModifierChain folds (ActionLambda2 kind 10).
 */
package unnamed;

public interface ModifierValue {
}
