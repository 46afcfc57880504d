/*
 * Contract for a popup that exposes its content and can be shown, queried and dismissed.
 */
package unnamed;

public interface Dismissible {
    android.widget.ListView getContent();
    
    boolean isShowing();
    
    void show();
    
    void dismiss();
}
