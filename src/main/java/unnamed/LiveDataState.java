/*
 * UsageState of a finished load: carries the loaded value (a list, a usage map, a result object).
 */
package unnamed;

public final class LiveDataState extends UsageState {
    public final Object value;

    public LiveDataState(Object value) {
        this.value = value;
    }
}
