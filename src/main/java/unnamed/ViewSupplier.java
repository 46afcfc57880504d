/*
 * Deferred view lookup: each invoke asks the stored ViewHost for the view with the stored id
 * through requireView.
 */
package unnamed;

public final class ViewSupplier
    implements CloseBlock
{

    public final ViewHost view;
    public final int viewId;

    @Override
    public final Object invoke()
    {
        return view.requireView(viewId);
    }

    public ViewSupplier(ViewHost viewHost, int i)
    {
        view = viewHost;
        viewId = i;
    }
}
