/*
 * Callback that receives an entity together with the view holder and position it came from.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public interface OnActionListener {
    void onResult(BaseEntity baseEntity, RecyclerView.ViewHolder holder, int position);
}
