/*
 * BaseFragment subclass that adds no members, so it behaves exactly as BaseFragment.
 */
package unnamed;

public final class EmptyFragment extends BaseFragment {
}
