package unnamed;

/**
 * Callbacks for lifecycle stages plus progress reported as a number and text.
 */
public interface LifecycleListener {
    void onCreate2();
    void onStart();
    void onStop();
    void onDestroy2();
    void onProgress(int progress, String text);
    void onResume();
    void onPause();
}
