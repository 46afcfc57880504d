/*
 * The separator entry of the AI summary window's top-bar menu (DailySummaryContentLambda adds one
 * between the info entry and the last entry): drawn as a divider line, no action.
 */
package unnamed;

public final class Divider {
}
