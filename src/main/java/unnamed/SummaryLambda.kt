/*
 * The today-usage priority row's summary (ComposeContentLambda3 kind 13: SummaryLambda(valueLabel, state, 14)):
 * the same as WrapperLambda: the summary composable of the row's current value.
 */
package unnamed

class SummaryLambda(summary: Any?, state: Any?, kind: Int) : BinaryInvoker by WrapperLambda(summary, state, kind)
