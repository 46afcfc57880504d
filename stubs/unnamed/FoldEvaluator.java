/*
 * Stand-in for the fold-progress evaluator interface PolicyUtils' copy implements: maps a fold
 * fraction between a start and an end fraction to a pair of 0-255 values (FlaggedIntPair).
 */
package unnamed;

public interface FoldEvaluator {
    FlaggedIntPair evaluate(float foldAngle, float startFraction, float endFraction);
}
