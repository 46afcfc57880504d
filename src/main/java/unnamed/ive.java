/*
 * Headless loader fragment of EditHucListFragment (tag "ive"; the twin of EditHuaListFragment's
 * AppListLoadTask "fcu"): reads the categories (CategoryRegistry, without the -1 entry) in the
 * background as ChartRows (id, name), keeps them in pendingItems so a recreated page gets them at once,
 * and hands them to the target page, whose UsageLoadTask then fills each row's reminder times and
 * shows the list.
 */
package unnamed;

import java.util.ArrayList;

public final class ive extends AsyncLoader<Void, Void, ArrayList<ChartRow>> {
    public ArrayList pendingItems;

    @Override
    public void startLoading() {
        execute(new Void[0]);
    }

    @Override
    public Object doInBackground(Object[] params) {
        ArrayList categories = CategoryRegistry.getCategories(false);
        ArrayList<ChartRow> rows = new ArrayList<>(categories.size());
        for (Object category : categories) {
            SortableItem item = (SortableItem) category;
            rows.add(new ChartRow(item.id, String.valueOf(item.label)));
        }
        return rows;
    }

    @Override
    public void onPostExecute(Object rows) {
        deliverItems((ArrayList) rows);
    }

    public void deliverItems(ArrayList rows) {
        pendingItems = rows;
        final EditHucListFragment page = (EditHucListFragment) getOwner(true);
        if (page.getActivity() == null) {
            return;
        }
        synchronized (page.lock) {
            page.items = rows;
        }
        if (page.loadTask != null) {
            page.loadTask.cancel(false);
        }
        page.loading.set(true);
        page.loadTask = new UsageLoadTask(page);
        page.loadTask.execute(new Void[0]);
    }
}
