/*
 * Callback that receives an entity, a RecyclerView view holder and an int event type, in addition
 * to the OnActionListener contract.
 */
package unnamed;

public interface FrameListener extends OnActionListener {
    void onResult(BaseEntity context, androidx.recyclerview.widget.RecyclerView.ViewHolder frame, int eventType);
}
