package unnamed;

/**
 * Adds no members to SlotSource.
 */
public interface ChartDataSource extends SlotSource {
}
