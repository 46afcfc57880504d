/*
 * A cold flow of the copied kotlinx flow code, under the copies' own names (CollectorAdapter, FlowCollectorAdapter,
 * ChannelFlow, BlockOperator; DateFormats.buildChannelFlow fuses it with a buffer). The copies add the members
 * they call here.
 */
package unnamed;

public interface Flow2 {
}
