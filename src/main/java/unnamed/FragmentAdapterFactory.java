/*
 * Factory that builds a new chart colour object from its ChartViewModel fragment on each invoke.
 * Kind 0 gives a ChartColorGradient and any other kind gives a ChartColorPalette, both built from
 * the same fragment.鸕() value.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentAdapterFactory implements FactoryProvider
{
    public final int kind;
    public final ChartViewModel fragment;

    public FragmentAdapterFactory(ChartViewModel fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final Fragment fragment = this.fragment;
        switch (this.kind) {
            default:
                ChartColor[] colors = ChartViewModel.COLORS;
                return new ChartColorPalette(fragment.鸕());
            case 0:
                ChartColor[] colors2 = ChartViewModel.COLORS;
                return new ChartColorGradient(fragment.鸕());
        }
    }
}
