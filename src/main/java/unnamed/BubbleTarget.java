/*
 * The base of the floating usage bubbles (HighUsageBubble): the usage time the bubble shows
 * (durationMillis, negative when unknown) and the target its refresh job answers with
 * (UiCoroutineLambda kind 10 returns coreTarget()).
 */
package unnamed;

public abstract class BubbleTarget {
    public long durationMillis = -1L;

    public abstract Object coreTarget();
}
