/*
 * Playback callback whose event, position, duration and reset hooks all default to no-ops.
 */
package unnamed;

public interface PlaybackListener {
    default void onEvent(PlaybackEvent playbackEvent) { }
    default void onPosition(long j) { }
    default void onDuration(long j) { }
    default void onReset() { }
}
