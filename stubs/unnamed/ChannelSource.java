/*
 * Stand-in for a message source with one listener (ActionLambda2 kind 21 hands it each message).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class ChannelSource {
    public Function1 listener;
}
