/*
 * Presents one ValueSeries, taken from a StackedBarFragment, ChartFragment or
 * RestorableStateHolder according to kind 0, 1 or 2, through the TypedHolder2 interface. reset
 * refills the source list through IntListCollector, after which getPosition gives its size and
 * getLongValue its entries. computeSizeVarint maps a value to an index through the holder's
 * IndexMapper, and readFloat reads the series directly. The list is empty until reset runs.
 */
package unnamed;

import java.util.ArrayList;

public final class ValueListSource extends TypedHolder2 {
    public final byte kind;
    /**
     * The constructor that sets kind also fixes this holder's type, and the casts in every method
     * depend on that pairing.
     */
    public final BaseFragment values;
    public final ArrayList source;

    public ValueListSource(ChartFragment chartFragment) {
        // All three constructors pass the same arguments to TypedHolder2 and differ only in kind
        // and holder type.
        super((byte) 8, false);
        this.kind = (byte) 1;
        this.values = chartFragment;
        this.source = new ArrayList();
    }

    @Override
    public final long getLongValue(int index) {
        switch (this.kind) {
            case 0:
                // Entries are narrowed to int before being widened to long, so a stored value
                // outside the int range loses its high bits.
                return ((Number) this.source.get(index)).intValue();
            case 1:
                return ((Number) this.source.get(index)).intValue();
            default:
                return ((Number) this.source.get(index)).intValue();
        }
    }

    @Override
    public final void reset() {
        switch (this.kind) {
            case 0: {
                ArrayList list = this.source;
                // The list is cleared first, so after a reset with a null uiState it stays empty
                // rather than keeping old entries.
                list.clear();
                ValueSeries series = ((StackedBarFragment) this.values).uiState;
                if (series != null) {
                    series.forEachEntry(new IntListCollector(list, (byte) 0));
                }
                return;
            }
            case 1: {
                ArrayList list = this.source;
                list.clear();
                ValueSeries series = ((ChartFragment) this.values).uiState;
                if (series != null) {
                    series.forEachEntry(new IntListCollector(list, (byte) 1));
                }
                return;
            }
            default: {
                ArrayList list = this.source;
                list.clear();
                ValueSeries series = ((RestorableStateHolder) this.values).uiState;
                if (series != null) {
                    series.forEachEntry(new IntListCollector(list, (byte) 2));
                }
                return;
            }
        }
    }

    @Override
    public final int computeSizeVarint(long j) {
        switch (this.kind) {
            case 0:
                // The argument is narrowed to int before the IndexMapper lookup.
                return ((IndexMapper) ((StackedBarFragment) this.values).indexMapper.getValue()).indexOf((int) j);
            case 1:
                return ((IndexMapper) ((ChartFragment) this.values).indexMapper.getValue()).indexOf((int) j);
            default:
                return ((IndexMapper) ((RestorableStateHolder) this.values).indexMapper.getValue()).indexOf((int) j);
        }
    }

    @Override
    public final float readFloat(long j) {
        switch (this.kind) {
            case 0: {
                // readFloat takes its index as a long, narrows it to int, and returns 0 when the
                // holder has no series.
                ValueSeries series = ((StackedBarFragment) this.values).uiState;
                if (series != null) {
                    return series.valueAt((int) j);
                }
                return 0.0f;
            }
            case 1: {
                ValueSeries series = ((ChartFragment) this.values).uiState;
                if (series != null) {
                    return series.valueAt((int) j);
                }
                return 0.0f;
            }
            default: {
                ValueSeries series = ((RestorableStateHolder) this.values).uiState;
                if (series != null) {
                    return series.valueAt((int) j);
                }
                return 0.0f;
            }
        }
    }

    @Override
    public final int getPosition() {
        switch (this.kind) {
            case 0:
                // Every kind reports the number of entries collected by the last reset.
                return this.source.size();
            case 1:
                return this.source.size();
            default:
                return this.source.size();
        }
    }

    public ValueListSource(StackedBarFragment stackedBarFragment) {
        super((byte) 8, false);
        this.kind = (byte) 0;
        this.values = stackedBarFragment;
        this.source = new ArrayList();
    }

    public ValueListSource(RestorableStateHolder restorableStateHolder) {
        super((byte) 8, false);
        this.kind = (byte) 2;
        this.values = restorableStateHolder;
        this.source = new ArrayList();
    }
}
