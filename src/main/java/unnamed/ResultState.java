/*
 * DateState of a finished TimeRangeController load: data is the LoadResult of the range.
 */
package unnamed;

public final class ResultState extends DateState {
    public final Object data;

    public ResultState(Object data) {
        this.data = data;
    }
}
