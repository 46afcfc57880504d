/*
 * Callback that receives an entity together with the view holder and position it came from.
 */
package unnamed;

public interface OnActionListener {
    void onResult(BaseEntity baseEntity, ViewHolderBase holder, int position);
}
