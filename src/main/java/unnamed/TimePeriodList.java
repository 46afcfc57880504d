/*
 * Wraps one raw ArrayList of time ranges (one weekday of a time mode). The time-range methods copy
 * ranges in, read and write them as nested JSON arrays of start and end millis, and find them by
 * serial, all while locking on the list. getPeriods, add and addSpread read or change the list
 * without that lock. (R8 had merged a Lottie animatable-value role here - isStatic/createAnimation
 * keyframes, shape path segments - that only Lottie parser copies outside the build used: removed.)
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import android.graphics.Path;
public final class TimePeriodList implements AnimatableKeyframes {
    /**
     * The constructor taking an ArrayList adopts it as-is, so the caller and this object then
     * share one list.
     */
    public final ArrayList items;

    public TimePeriodList() {
        this.items = new ArrayList<>();
    }

    @Override
    public boolean isSingle() {
        ArrayList arrayList = this.items;
        // True only for exactly one element that is fixed, and an empty list gives false.
        return arrayList.size() == 1 && ((com.airbnb.lottie.value.Keyframe) arrayList.get(0)).isStatic();
    }

    public void setPeriods(List list) {
        synchronized (this.items) {
            this.items.clear();
            for (TimeRange next : (List<TimeRange>) list) {
                // Start and end are copied into fresh TimeRange objects rather than keeping the
                // caller's instances.
                this.items.add(new TimeRange(next.startTime, next.endTime));
            }
        }
    }

    public void loadFromJson(JSONArray jSONArray) {
        TimeRange timeRange;
        synchronized (this.items) {
            this.items.clear();
            int length = jSONArray.length();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    try {
                        TimeRange timeRange2 = null;
                        JSONArray jSONArray2 = jSONArray.getJSONArray(i);
                        // Each entry must be a two-element array of longs, and anything else
                        // counts as a failure.
                        if (jSONArray2.length() == 2) {
                            try {
                                timeRange = new TimeRange(jSONArray2.getLong(0), jSONArray2.getLong(1));
                            } catch (Exception unused) {
                                timeRange = null;
                            }
                            timeRange2 = timeRange;
                        }
                        if (timeRange2 == null) {
                            throw new Exception("return a null oUserTimePeriod at index #" + i);
                        }
                        this.items.add(timeRange2);
                    } catch (Exception ignored) {
                        // The first bad entry ends loading but keeps the earlier ones, so
                        // [[1,2],[3],[4,5]] leaves only the range 1 to 2.
                        return;
                    }
                }
            }
        }
    }

    public void addToPath(Path path) {
        ArrayList arrayList = this.items;
        // Walks from last to first, so segments reach the path in reverse list order, and null or
        // hidden segments are skipped.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            com.airbnb.lottie.animation.content.TrimPathContent pathSegment = (com.airbnb.lottie.animation.content.TrimPathContent) arrayList.get(size);
            if (pathSegment != null && !pathSegment.isHidden()) {
                // x and y are divided by 100 and rotation by 360, so x 50 becomes 0.5 and rotation
                // 90 becomes 0.25.
                com.airbnb.lottie.utils.Utils.applyTrimPathIfNeeded(path, pathSegment.getStart().getValue() / 100.0f, pathSegment.getEnd().getValue() / 100.0f, pathSegment.getOffset().getValue() / 360.0f);
            }
        }
    }

    public void toJson(JSONArray jSONArray) {
        synchronized (this.items) {
            // Appends to the given array without clearing it, with each range written as
            // [startMillis, endMillis], the shape loadFromJson reads back.
            for (TimeRange next : (List<TimeRange>) this.items) {
                JSONArray jSONArray2 = new JSONArray();
                jSONArray2.put(next.startTime);
                jSONArray2.put(next.endTime);
                jSONArray.put(jSONArray2);
            }
        }
    }

    public List getPeriods() {
        // Returns the live list, not a copy, so callers see and can change this object's contents.
        return this.items;
    }

    public void add(Object obj) {
        this.items.add(obj);
    }

    public TimePeriodList(int i) {
        this.items = new ArrayList<>(i);
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation createAnimation() {
        ArrayList arrayList = this.items;
        // Needs at least one element, because get(0) on an empty list throws, and the first
        // element alone picks the animation type for the whole list.
        if (((com.airbnb.lottie.value.Keyframe) arrayList.get(0)).isStatic()) {
            return new com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation(arrayList);
        }
        return new com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation(arrayList);
    }

    public TimePeriodList(List list) {
        this.items = new ArrayList<>();
        // A null list gives an empty object, and otherwise the elements are copied into a new
        // list.
        if (list != null) {
            this.items.addAll(list);
        }
    }

    public TimePeriodList(ArrayList arrayList) {
        this.items = arrayList;
    }

    public void addSpread(Object obj) {
        // Null is ignored, and arrays are bulk-added after growing capacity once, with an empty
        // array adding nothing. Collections, Iterables and Iterators are added in iteration order,
        // and any other type throws.
        if (obj != null) {
            if (obj instanceof Object[]) {
                Object[] objArr = (Object[]) obj;
                if (objArr.length > 0) {
                    this.items.ensureCapacity(this.items.size() + objArr.length);
                    Collections.addAll(this.items, objArr);
                    return;
                }
                return;
            }
            boolean z = obj instanceof Collection;
            if (z) {
                this.items.addAll((Collection) obj);
            } else if (obj instanceof Iterable) {
                for (Object item : (Iterable) obj) {
                    this.items.add(item);
                }
            } else if (obj instanceof Iterator) {
                Iterator it = (Iterator) obj;
                while (it.hasNext()) {
                    this.items.add(it.next());
                }
            } else {
                throw new UnsupportedOperationException("Don't know how to spread " + obj.getClass());
            }
        }
    }

    /**
     * Linear search by serial that returns the position of the first match or -1.
     */
    public int indexOfId(long j) {
        synchronized (this.items) {
            Iterator it = this.items.iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    return -1;
                }
                int i2 = i + 1;
                if (((TimeRange) it.next()).id == j) {
                    return i;
                }
                i = i2;
            }
        }
    }

    /** Replaces the periods with copies of the given ranges (setPeriods). */
    public void replaceAll(List list) {
        setPeriods(list);
    }
}
