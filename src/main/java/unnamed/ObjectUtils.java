package unnamed;

import java.util.Optional;

public abstract class ObjectUtils {
    public static final long[] EMPTY_LONGS = new long[0];

    public static final Object getOrDefault(Optional optional, Object value) {
        if(optional.isPresent()) return optional.get();
        return value;
    }

    public static final androidx.work.impl.model.WorkGenerationalId convert(androidx.work.impl.model.SystemIdInfo record) {
        return new androidx.work.impl.model.WorkGenerationalId(record.workSpecId, record.getGeneration());
    }

    public static AppBase createDefault() {
        return (AppBase) PlaceUtils.getInstance();
    }
}
