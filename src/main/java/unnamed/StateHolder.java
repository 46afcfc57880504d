/*
 * Owns a single StateCell that is created with the holder and never replaced.
 */
package unnamed;

public final class StateHolder {
  public final androidx.compose.runtime.MutableState state;

  public StateHolder() {
    this.state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
  }

  /** Puts a new value into the cell (PriorityRunnable kind 2 resets it to 0). */
  public void setState(Object value) {
    this.state.setValue(value);
  }
}
