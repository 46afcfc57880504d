/*
 * Helpers for WorkManager work tags and data, used to build a debug report. serializeData turns a
 * Data into a tag string prefixed with ":ind:". filterTags and firstTagOr hide colon-prefixed tags
 * and pick a display tag. dumpWorks queries every work, writes the unfinished ones in detail,
 * decodes the ":ind:" tag back into input JSON, and then lists tags whose works have all finished.
 * dumpTimings appends the enqueue and run times recorded for one tag.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import androidx.collection.ArraySet;
import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSetKt;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkQuery;
import androidx.work.impl.WorkManagerImpl;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class TagsUtils {

    /**
     * Returns the element that BoolArrays.first gives for the filtered set, or the fallback when
     * filtering leaves nothing. Example: tags {":ind:{}"} filter to an empty set, so the fallback
     * is returned.
     */
    public static String firstTagOr(String or, Set tags) {
        boolean hasTags;
        Set set = filterTags(tags);
        if (set.isEmpty()) {
            hasTags = false;
        } else {
            hasTags = true;
        }
        return hasTags ? ((String)kotlin.collections.CollectionsKt.first((Iterable)set)) : or;
    }

    /**
     * Copies each entry of data.欞 into a JSON object and returns it after the ":ind:" prefix, the
     * form that dumpWorks later strips and parses.
     */
    public static String serializeData(final Data data) {
        try {
            final JSONObject json = new JSONObject();
            Iterable entries = ((Map)Collections.unmodifiableMap(data.getKeyValueMap())).entrySet();
            Iterator iterator = entries.iterator();

            String key;
            while(iterator.hasNext()) {
                final Map.Entry entry = (Map.Entry)iterator.next();
                key = (String)entry.getKey();
                final Object value = entry.getValue();
                // Strings, boxed numbers, booleans and bytes are put as they are; entries of any
                // other type, null included, fall through every branch and are left out.
                if (value instanceof String) {
                    json.put(key, value);
                } else if (value instanceof Integer) {
                    json.put(key, ((Number)value).intValue());
                } else if (value instanceof Long) {
                    json.put(key, ((Number)value).longValue());
                } else if (value instanceof Float) {
                    json.put(key, ((Number)value).floatValue());
                } else if (value instanceof Double) {
                    json.put(key, ((Number)value).doubleValue());
                } else if (value instanceof Boolean) {
                    json.put(key, ((Boolean)value).booleanValue());
                } else if (value instanceof Byte) {
                    json.put(key, value);
                } else if (value instanceof Object[]) {
                    Object[] array = (Object[])value;
                    // An array is kept only when it is a String, Integer, Long, Float, Double,
                    // Boolean or Byte array; any other array type skips the entry.
                    if (!(array instanceof String[]) &&
                            !(array instanceof Integer[]) &&
                            !(array instanceof Long[]) &&
                            !(array instanceof Float[]) &&
                            !(array instanceof Double[]) &&
                            !(array instanceof Boolean[]) &&
                            !(array instanceof Byte[])) {
                        continue;
                    }

                    json.put(key, value);
                }
            }

            StringBuilder result = new StringBuilder(":ind:");
            result.append(json);
            return result.toString();
        } catch (Throwable thrown) {
            // A JSON failure, such as JSONObject.put rejecting a NaN or infinite double, is
            // rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Keeps tags that do not start with a colon, so a bare ":" is kept while ":ind:..." is
     * dropped; an empty input is returned as the same set instance. Example: {"A", ":x", ":"}
     * gives {"A", ":"}.
     */
    public static Set filterTags(Set tags) {
        Set filteredTags;
        if (tags.isEmpty()) {
            filteredTags = tags;
        } else {
            ArraySet set = new ArraySet(0);
            Iterator tagIterator = ((Iterable)tags).iterator();

            while(true) {
                if (!tagIterator.hasNext()) {
                    // When set.羻 exceeds 1, tags beginning with the fixed package prefix are
                    // removed. The scan walks the original tags, and removing a tag that is not
                    // present leaves the set unchanged.
                    if (set.size() > 1) {
                        Iterator removeIterator = ((Iterable)tags).iterator();

                        while(removeIterator.hasNext()) {
                            String tag = (String)removeIterator.next();
                            if (tag.startsWith("com.lorsaza.gphone")) {
                                set.remove(tag);
                            }
                        }
                    }

                    filteredTags = set;
                    break;
                }

                String tag = (String)tagIterator.next();
                if (tag.length() <= 1 || !tag.startsWith(":")) {
                    set.add(tag);
                }
            }
        }
        return filteredTags;
    }

    /**
     * The report order is the unfinished works with their details, then the count of unfinished
     * works, then the tags whose works are all finished, each with its timings.
     */
    public static final void dumpWorks(final Context context, final StringBuilder output) {
        DebugLogUtil.appendSection(output, "works");
        MutableScatterSet choice = ScatterSetKt.mutableScatterSetOf();
        MutableScatterSet completed = ScatterSetKt.mutableScatterSetOf();
        WorkManagerImpl manager = WorkManagerImpl.getInstance(context);
        List states = CollectionUtils.asList(WorkInfo.State.values());
        WorkQuery.Builder builder = WorkQuery.Builder.fromStates(states);
        int worksNum = 0;
        // queryWorkInfos may return null, in which case no works are listed and the count is
        // written as 0.
        List<WorkInfo> workInfos;
        try {
            workInfos = manager.getWorkInfos(builder.build()).get();
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            DebugLogUtil.appendValue(output, "error", e, false, null);
            return;
        }
        if (workInfos != null) for (WorkInfo work : workInfos) {
            final Set tags = work.getTags();
            WorkInfo.State state = work.getState();
            // An empty display tag becomes null, so works without a visible tag stay out of both
            // sets and their timings are never dumped.
            String firstTag = TagsUtils.firstTagOr("", tags);
            if (firstTag.length() <= 0) {
                firstTag = null;
            }
            if (!state.isFinished()) {
                ++worksNum;
                // The heading line uses the filtered tags, so ":ind:" and other colon-prefixed
                // tags do not show there.
                DebugLogUtil.appendValue(output, TagsUtils.filterTags(tags).toString(), state, false, null);
                DebugLogUtil.appendValue(output, "  id", work.getId(), false, null);
                final int attemptCount = work.getRunAttemptCount();
                if (attemptCount > 0) {
                    DebugLogUtil.appendValue(output, "  run attempt", attemptCount, false, null);
                }
                // A tag prefixed with ":ind:" holds the input data as JSON.
                JSONObject input = null;
                try {
                    final Iterator tagIterator = tags.iterator();
                    while (tagIterator.hasNext()) {
                        final String tag = (String)tagIterator.next();
                        // substring(5) drops the five-character ":ind:" prefix, and only the first
                        // matching tag is used. A parse failure leaves input null, which becomes
                        // an empty object and prints nothing.
                        if (tag.startsWith(":ind:")) {
                            input = new JSONObject(tag.substring(5));
                            break;
                        }
                    }
                } catch (Throwable ignored) {
                }
                if (input == null) {
                    input = new JSONObject();
                }
                if (input.length() > 0) {
                    DebugLogUtil.appendValue(output, "  input", input, false, null);
                }
                final Data outputData = work.getOutputData();
                if (!((Map)Collections.unmodifiableMap(outputData.getKeyValueMap())).isEmpty()) {
                    DebugLogUtil.appendValue(output, "  output", outputData, false, null);
                }
                final Data progress = work.getProgress();
                if (!((Map)Collections.unmodifiableMap(progress.getKeyValueMap())).isEmpty()) {
                    DebugLogUtil.appendValue(output, "  progress", progress, false, null);
                }
                // Unfinished works add their tag to choice and dump its timings right away;
                // finished ones only add their tag to completed.
                if (firstTag == null) continue;
                choice.add(firstTag);
                TagsUtils.dumpTimings(output, firstTag);
                continue;
            }
            if (firstTag == null) continue;
            completed.add(firstTag);
        }
        DebugLogUtil.appendValue(output, "work num", worksNum, false, null);

        // Tags that still have an unfinished work are not listed as completed.
        final Object[] choiceElements = choice.elements;
        final long[] choiceMetadata = choice.metadata;
        // Walks choice's backing arrays in groups of eight slots, one metadata long per group.
        // Groups that fail the mask test are skipped whole; in a visited group, each slot's low
        // byte is tested and then shifted out.
        final int lastGroup = choiceMetadata.length - 2;
        if (0 <= lastGroup) {
            int group = 0;
            while (true) {
                long slots = choiceMetadata[group];
                if ((~slots << 7 & slots & -9187201950435737472L) != -9187201950435737472L) {
                    // Example: with a metadata length of 3, lastGroup is 1, so group 0 scans 8
                    // slots and group 1 scans 7, after which the walk stops.
                    final int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; ++slot) {
                        if ((slots & 255L) < 128L) {
                            // The element index is group * 8 + slot.
                            completed.remove(choiceElements[(group << 3) + slot]);
                        }
                        slots >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                ++group;
            }
        }

        // The second walk uses the same layout as the first and prints each remaining tag followed
        // by its timings; the labelled break ends it after the partial last group.
        if (completed.isNotEmpty()) {
            DebugLogUtil.appendValue(output, "\ncompleted work num", completed.getSize(), false, null);
            final Object[] completedElements = completed.elements;
            final long[] completedMetadata = completed.metadata;
            final int lastCompletedGroup = completedMetadata.length - 2;
            completedScan: {
                if (0 <= lastCompletedGroup) {
                    int group = 0;
                    while (true) {
                        long slots = completedMetadata[group];
                        if ((~slots << 7 & slots & -9187201950435737472L) != -9187201950435737472L) {
                            final int slotCount = 8 - (~(group - lastCompletedGroup) >>> 31);
                            for (int slot = 0; slot < slotCount; ++slot) {
                                if ((slots & 255L) < 128L) {
                                    final String tag = (String)completedElements[(group << 3) + slot];
                                    DebugLogUtil.appendEntry(output, tag);
                                    TagsUtils.dumpTimings(output, tag);
                                }
                                slots >>= 8;
                            }
                            if (slotCount != 8) {
                                break completedScan;
                            }
                        }
                        if (lastCompletedGroup == group) {
                            break;
                        }
                        group += 1;
                    }
                }
            }
        }
    }

    public static void dumpTimings(final StringBuilder output, final String tag) {
        try {
            // Mode 1 of BackgroundTaskCoroutine yields a JSONArray of enqueue timestamps, written
            // one line each; mode 0 yields a Pair of start and end timestamp lists.
            BackgroundTaskCoroutine task = new BackgroundTaskCoroutine(tag, 1, null);
            CoroutineDispatchers2 dispatchers = CoroutineDispatchers2.INSTANCE;
            final JSONArray enqueue = (JSONArray)CoroutineUtils.runBlocking(dispatchers, task);
            final int length = enqueue.length();
            for (int index = 0; index < length; ++index) {
                DebugLogUtil.appendLine(output, StringUtils2.intConcat(index, "  enqueue #"), DateSizeUtils.formatTimestamp(enqueue.getLong(index)));
            }
            final Pair runs = (Pair)CoroutineUtils.runBlocking(dispatchers, new BackgroundTaskCoroutine(tag, 0, null));
            final List starts = (List)runs.first;
            final List ends = (List)runs.second;
            final int startNum = starts.size();
            final int endNum = ends.size();
            // Starts and ends are paired by index up to the length of the longer list; a missing
            // value, or a stored 0, counts as absent and prints as nil.
            final int maxNum = Math.max(startNum, endNum);
            for (int i = 0; i < maxNum; ++i) {
                long start;
                if (i < startNum) {
                    start = ((Number)starts.get(i)).longValue();
                } else {
                    start = 0L;
                }
                long end;
                if (i < endNum) {
                    end = ((Number)ends.get(i)).longValue();
                } else {
                    end = 0L;
                }
                long duration;
                // Example: starts [1000, 5000] and ends [3500] print #0 as 1000 -> 3500 with
                // 2500ms (both times formatted) and #1 as 5000 -> nil with no duration. An end
                // before its start gives a negative duration, so no duration text is printed.
                if (start != 0L && end != 0L) {
                    duration = end - start;
                } else {
                    duration = -1L;
                }
                // The seven parts are label, start, arrow, end, separator, duration and unit; the
                // last three stay empty unless a duration was computed.
                final Object[] text = { StringUtils2.intConcat(i, "  do work #"), "", null, null, null, null, null };
                Object part;
                if (start != 0L) {
                    part = DateSizeUtils.formatTimestamp(start);
                } else {
                    part = "nil";
                }
                text[1] = part;
                text[2] = " -> ";
                if (end != 0L) {
                    part = DateSizeUtils.formatTimestamp(end);
                } else {
                    part = "nil";
                }
                text[3] = part;
                if (duration >= 0L) {
                    part = ", ";
                } else {
                    part = "";
                }
                text[4] = part;
                if (duration >= 0L) {
                    part = Long.valueOf(duration);
                } else {
                    part = "";
                }
                text[5] = part;
                if (duration >= 0L) {
                    part = "ms";
                } else {
                    part = "";
                }
                text[6] = part;
                DebugLogUtil.appendEntry(output, text);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The declared return type lets callers write throw sneakyThrow(...) so the compiler sees
        // the path end; the cast to T is unchecked, so the original throwable escapes as it is.
        throw (T) thrown;
    }
}
