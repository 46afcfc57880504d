/*
 * Holds one java.util.stream.Collector made by Collector.of from the A supplier, accumulator and
 * combiner, with MERGE_RANGES_SPARSE as its finisher. The static initializer also builds two
 * collectors from the B and C parts.
 */
package unnamed;

import java.util.stream.Collector;

public abstract class CollectorHolder {
    /**
     * Because this field is initialized before the static block runs, the collector exists before
     * the other two are built.
     */
    public static final Collector collector = Collector.of(
            CollectorSupplier.SUPPLIER_A,
            CollectorAccumulator.ACCUMULATOR_A,
            CollectorCombiner.COMBINER_A,
            MappingFunction.MERGE_RANGES_SPARSE
    );

    static {
        // built and discarded
        Collector.of(
                CollectorSupplier.SUPPLIER_B,
                CollectorAccumulator.ACCUMULATOR_B,
                CollectorCombiner.COMBINER_B,
                MappingFunction.COLLECT_ITEMS
        );

        Collector.of(
                CollectorSupplier.SUPPLIER_C,
                CollectorAccumulator.ACCUMULATOR_C,
                CollectorCombiner.COMBINER_C,
                MappingFunction.MERGE_RANGES
        );
    }

}
