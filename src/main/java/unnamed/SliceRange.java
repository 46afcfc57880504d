package unnamed;

public final class SliceRange {
    public final SliceSource source;
    public final int startIndex;
    public final int size;

    public SliceRange(int startIndex, int size, SliceSource source) {
        super();
        this.startIndex = startIndex;
        this.size = size;
        this.source = source;
        if(startIndex < 0) {
            Validation.fail("startIndex should be >= 0");
        }

        if(size > 0) {
            return;
        }

        Validation.fail("size should be > 0");
    }
}
