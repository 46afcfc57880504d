/*
 * Declares four int conversions between slots, buckets, distances and masks.
 */
package unnamed;

public interface IntSlotMapper {
	int toBucket(int slot);

	int toSlot(int bucket);

	int toOffset(int distance);

	int toMask(int slot);
}
