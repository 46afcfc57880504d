/*
 * Lifecycle-stage callbacks, from creation and attach through pause, resume and destroy.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onCreate();

    void onStart();

    void onRestart();

    void onAttach();

    void onDetach();

    void onDestroy();

    void onPause();

    void onResume();
}
