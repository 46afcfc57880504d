/*
 * Row of a plain text list (AppListAdapter2 kind 0: the suggested questions of the ask-AI window):
 * the row's text view is the row itself, or its android.R.id.text1 child.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public HeaderHolder(View view) {
        super(view);
        this.textView = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(android.R.id.text1);
    }
}
