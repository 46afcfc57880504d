/*
 * A concrete view holder that adds nothing to RecyclerView.ViewHolder (the library class the
 * decompiled code called BaseViewHolder / ViewHolderBase) beyond a public constructor.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
