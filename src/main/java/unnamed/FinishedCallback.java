/*
 * Single-method callback interface that hands its implementer a SnapshotState value.
 */
package unnamed;

public interface FinishedCallback {

    void onFinished(SnapshotState snapshotstate);
}
