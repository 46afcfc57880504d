/*
 * App-list page that queries the repository with the argument 2, keeps only the apps whose package
 * name is in the given set when one is passed, then publishes the result with the given value and
 * mode and returns it.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.ArrayList;
import java.util.Set;

public final class InstalledAppsPageFragment extends AppListFragment
{
    @Override
    public final int getListLayout()
    {
        return 2;
    }

    @Override
    public final AppListAdapter6 createAdapter(final ActivityContext ctx, final TaggedHolder builder,
                                                final LoaderCallback loader)
    {
        return new AppListAdapter(ctx, builder, loader);
    }

    @Override
    public final ArrayList filterApps(final AppRepository cat2, final Set set, final int val, final boolean mode)
    {
        ArrayList alist = cat2.queryApps(getHostContext(), 2);
        // A null set means no filtering, and an empty set removes every app. The order of the
        // query result is kept.
        if (null != set)
        {
            final ArrayList list = new ArrayList<>();
            for (final Object object : alist)
            {
                if (set.contains(((AppObj) object).packageName))
                {
                    list.add(object);
                }
            }
            alist = list;
        }
        AppRepository.publish(val, alist, mode);
        return alist;
    }

}
