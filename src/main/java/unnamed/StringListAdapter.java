/*
 * Shows a string array in a RecyclerView, one inflated row per entry, and passes the tapped string
 * to a callback. The adapter is every row's click listener: on a click it asks the RecyclerView
 * for that row's holder and position. Only positions inside the array are passed on.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;

public final class StringListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final RecyclerView recyclerView;
    public final String[] items;
    public final AskAiCallback itemCallback;
    public final LayoutInflater inflater;

    public StringListAdapter(RecyclerView recyclerView, String[] items, AskAiCallback eventCallback) {
        this.recyclerView = recyclerView;
        this.items = items;
        this.itemCallback = eventCallback;
        this.inflater = LayoutInflater.from(recyclerView.getContext());
        setHasStableIds(true);
    }

    @Override
    public final void onClick(View view) {
        RecyclerView rv = recyclerView;
        RecyclerView.ViewHolder holder = rv.韇(view);
        if (holder != null) {
            int position = holder.孌();
            // A position outside the array, including a negative one, is ignored, so a stale row
            // cannot index past the array.
            if (position >= 0 && position < items.length) {
                itemCallback.invoke(items[position]);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.simple_selectable_rv_item_1, parent, false);
        // The holder must be a TitleHolder, because onBindViewHolder casts to it to set the text.
        TitleHolder viewHolder = new TitleHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TitleHolder) holder).titleView.setText(items[position]);
    }

    @Override
    public final int getItemCount() {
        return items.length;
    }
}
