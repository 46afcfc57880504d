/*
 * Base RecyclerView adapter whose subclasses supply the content count, the content view holder and
 * its binding. Content rows get view type 2000 and other rows 1000. Each created holder is tagged
 * on its view so the shared click listener can find it and pass content clicks to the listener's
 * entity. itemCount caches the last getContentCount value and is refreshed whenever getItemCount
 * runs.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;

public abstract class ContentRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public int itemCount;
    public BaseEntity listener;
    public boolean created;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecyclerView.ViewHolder viewHolderBase = viewHolder;
        View view = viewHolderBase.itemView;
        // Uses the cached count, so rows at or past it are treated as non-content and made
        // unclickable.
        if (this.itemCount > 0 && i < this.itemCount) {
            // Content rows are clickable only while a listener is set.
            view.setClickable(this.listener != null);
            bindContent(viewHolderBase, i);
            return;
        }
        view.setClickable(false);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        viewHolder.getAdapterPosition();
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        viewHolder.getAdapterPosition();
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        viewHolder.getAdapterPosition();
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolderBase = (RecyclerView.ViewHolder) view.getTag(R.id.bl_hfrva_tag_view_holder);
        if (viewHolderBase != null) {
            int viewType = viewHolderBase.getItemViewType();
            int position = viewHolderBase.getAdapterPosition();
            // A click reaches the entity only for a view type from 2000 to 2999 and a position
            // below the current getContentCount. The adapter itself is passed as the source.
            if (position >= 0 && this.listener != null && viewType >= 2000 && viewType < 3000
                    && position >= 0 && position < getContentCount()) {
                BaseEntity baseEntity = this.listener;
                OnActionListener clickListener = baseEntity.entity;
                if (clickListener != null) {
                    clickListener.onResult((BaseEntity) this, viewHolderBase, position);
                }
            }
        }
    }

    @Override
    public final int getItemViewType(int i) {
        int itemCount = this.itemCount;
        // Example: with itemCount 3, positions 0 to 2 give 2000 and position 3 gives 1000.
        if (itemCount > 0 && i < itemCount) {
            return 2000;
        }
        return 1000;
    }

    public abstract void bindContent(RecyclerView.ViewHolder viewHolder, int i);

    public abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup viewGroup);

    public abstract int getContentCount();

    // The range exceptions below are only created, never thrown.
    public final void notifyRangeChanged(int i, int i2) {
        // Checks against the cached itemCount. Example: i 2, i2 3 and itemCount 4 give the range
        // [2 - 4] against [0 - 3], and the notification is still sent.
        if (i < 0 || i2 < 0 || i + i2 > this.itemCount) {
            new IndexOutOfBoundsException(StringUtils3.builderOf(i, "CRR: The given range [", " - ").append((i + i2) - 1)
                    .append("] is not within the position bounds for content items [0 - ").append(this.itemCount - 1)
                    .append("].").toString());
        }
        notifyItemRangeChanged(i, i2);
    }

    public final void notifyRangeInserted(int i, int i2) {
        if (i < 0 || i2 < 0 || i + i2 > this.itemCount) {
            new IndexOutOfBoundsException(StringUtils3.builderOf(i, "CRC: The given range [", " - ").append((i + i2) - 1)
                    .append("] is not within the position bounds for content items [0 - ").append(this.itemCount - 1)
                    .append("].").toString());
        }
        notifyItemRangeInserted(i, i2);
    }

    public final void notifyRangeRemoved(int i, int i2) {
        int contentCount = getContentCount();
        // Unlike the two methods above, this bound uses a fresh getContentCount.
        if (i < 0 || i2 < 0 || i + i2 > contentCount) {
            new IndexOutOfBoundsException(StringUtils3.finish(StringUtils3.builderOf(i, "CRI: The given range [", " - ")
                    .append((i + i2) - 1).append("] is not within the position bounds for content items [0 - "),
                    contentCount - 1, "]."));
        }
        notifyItemRangeRemoved(i, i2);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.created = true;
        RecyclerView.ViewHolder viewHolder = null;
        if ((i < 0 || i >= 1000) && (i < 1000 || i >= 2000)) {
            // Types 2000 to 2999 get a content holder. Negative types, and types of 3000 or more,
            // reach Failures.fail and return null.
            if (i < 2000 || i >= 3000) {
                Failures.fail();
                return null;
            }
            viewHolder = createContentViewHolder(viewGroup);
        }
        // The tag lets onClick get the holder back from the clicked view.
        viewHolder.itemView.setTag(R.id.bl_hfrva_tag_view_holder, viewHolder);
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public final int getItemCount() {
        int contentCount = getContentCount();
        // Refreshing the cache here keeps getItemViewType and onBindViewHolder in step with the
        // count RecyclerView last read.
        this.itemCount = contentCount;
        return contentCount;
    }
}
