package unnamed;

import java.util.Collection;
import java.util.List;

public final class AverageStats {

    public static final AverageStats EMPTY;

    public final List items;
    public final long average;
    public final int count;

    static {
        EMPTY = new AverageStats(EmptyItems.INSTANCE);
    }

    public AverageStats(List items) {
        this.items = items;
        boolean hasItems = false;
        boolean empty = ((Collection) items).isEmpty();
        int i = 0;
        double sum = 0.0;
        if (!empty) {
            hasItems = true;
        }
        if (hasItems) {
            SequenceSource source = new SequenceSource((Iterable) items, (byte) 0);
            DerivedSequence sequence = new DerivedSequence(source, new ItemSelector((byte) 9), (byte) 0);
            SequenceIterator iterator = new SequenceIterator(sequence);
            while (iterator.hasNext()) {
                sum += ((double) ((ChartPoint) iterator.next()).value);
                i++;
            }
        }
        if (i > 0) {
            double mean = ((double) sum) / ((double) i);
            this.average = HighFlagState.roundAverage(mean);
            this.count = i;
            return;
        }
        this.average = 0;
        this.count = 0;
    }

}
