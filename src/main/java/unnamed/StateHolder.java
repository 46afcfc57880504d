/*
 * Owns a single StateCell that is created with the holder and never replaced.
 */
package unnamed;

public final class StateHolder {
  public final androidx.compose.runtime.MutableState state;

  public StateHolder() {
    this.state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
  }
}
