/*
 * Stand-in for Material's StateListCornerSize / StateListSizeChange as unnamed.HttpUrlBuilder's kind-2
 * copy of their builder makes one (build): the state sets, the value for each, and the default value
 * (the first entry or the one with the empty state set). Nothing in the app builds kind 2.
 */
package unnamed;

public final class StateListSpec {
    public final int stateCount;
    public final int[][] stateSpecs;
    public final Object[] values;
    public final Object defaultValue;

    public StateListSpec(HttpUrlBuilder builder) {
        this.stateCount = builder.port;
        this.stateSpecs = (int[][]) builder.username;
        this.values = (Object[]) builder.password;
        this.defaultValue = builder.scheme;
    }
}
