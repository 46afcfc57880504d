/*
 * The sticky section headers of a log list (StickyGridView): each position's header text
 * (getHeave) and header id (getHeaveId; rows with the same id share one header), and the header
 * view (getHeaderView). The grid asks for them as a StickyGridHeadersSimpleAdapter.
 */
package unnamed;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

public interface HeaderProvider extends StickyGridHeadersSimpleAdapter {
    String getHeave(int position);

    long getHeaveId(int position);

    @Override
    default long getHeaderId(int position) {
        return getHeaveId(position);
    }
}
