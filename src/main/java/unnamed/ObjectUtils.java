package unnamed;

import java.util.Optional;

public abstract class ObjectUtils {
    public static final long[] EMPTY_LONGS = new long[0];

    public static final Object getOrDefault(Optional optional, Object value) {
        if(optional.isPresent()) return optional.get();
        return value;
    }

    public static final WorkKey convert(WorkRecord record) {
        return new WorkKey(record.workSpecId, record.generation);
    }

    public static AppBase createDefault() {
        ModeFlags flags = ModeFlags.DEFAULT;
        return (AppBase) PlaceUtils.getInstance();
    }
}
