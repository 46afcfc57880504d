/*
 * Builds a search result either from a package name and title, or by copying every part of an
 * existing ResultDocument: location, score, property paths, string-list extras, matches and parent
 * results. Every mutator calls ensureWritable before touching a collection, so while copyOnWrite
 * is set the first change works on fresh copies.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SearchResultBuilder {
    public final String packageName;
    public final String title;
    public ArrayList matches = new ArrayList();
    public DocumentWrapper location;
    public boolean copyOnWrite = false;
    public ArrayList pendingResults = new ArrayList();
    public ArrayList nestedResults = new ArrayList();
    public double score;
    public Bundle extras = new Bundle();

    /**
     * Replaces all extras with the map's contents, copying each value into a new string ArrayList.
     * A null map, key, list or element throws NullPointerException; because extras was cleared
     * first, entries stored before the failure remain.
     */
    public final void setExtras(Map map) {
        map.getClass();
        ensureWritable();
        extras.clear();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String str = (String) entry.getKey();
            str.getClass();
            List list = (List) entry.getValue();
            list.getClass();
            List list2 = (List) entry.getValue();
            ArrayList<String> arrayList = new ArrayList<>(list2.size());
            for (int i = 0; i < ((List) entry.getValue()).size(); i++) {
                String str2 = (String) ((List) entry.getValue()).get(i);
                str2.getClass();
                arrayList.add(str2);
            }
            this.extras.putStringArrayList((String) entry.getKey(), arrayList);
        }
    }

    // Copies the shared collections before the first change after a build.
    public final void ensureWritable() {
        // The lists become shallow copies, so their elements stay shared; the Bundle is copied
        // through BundleCopies.deepCopy.
        if (copyOnWrite) {
            matches = new ArrayList(matches);
            nestedResults = new ArrayList(nestedResults);
            pendingResults = new ArrayList(pendingResults);
            extras = BundleCopies.deepCopy(extras);
            copyOnWrite = false;
        }
    }

    public final void addMatch(MatchEntry matchInfo) {
        // An entry that already has an owner is rejected; addMatch itself does not set the owner.
        ViewFinder2.checkState("This MatchInfo is already associated with a SearchResult and can't be reassigned", matchInfo.owner == null);
        ensureWritable();
        matches.add(matchInfo);
    }

    public SearchResultBuilder(ResultDocument document) {
        copyOnWrite = false;
        packageName = document.namespace;
        title = document.schemaType;
        location = document.getWrapper();
        score = document.score;
        pendingResults = new ArrayList(document.propertyPaths);
        Bundle bundle = document.extras;
        Set<String> keys = bundle.keySet();
        // Only keys whose value reads back as a string list are carried over; any other value is
        // dropped.
        MutableArrayMap mutableArrayMap = new MutableArrayMap(keys.size());
        for (String str : keys) {
            ArrayList<String> stringArrayList = bundle.getStringArrayList(str);
            if (stringArrayList != null) {
                mutableArrayMap.put(str, stringArrayList);
            }
        }
        setExtras(mutableArrayMap);
        List list = document.getWrappedProperties();
        for (int i = 0; i < list.size(); i++) {
            MatchEntry matchInfo = (MatchEntry) list.get(i);
            matchInfo.getClass();
            String path = matchInfo.propertyPath;
            MatchRangeData m = matchInfo.rangeData;
            MatchBounds startBounds = m.footer;
            // Start and end bounds are created on the source's MatchRangeData on first use and
            // cached there, so this constructor writes to the document's match data.
            if (startBounds == null) {
                startBounds = new MatchBounds(m.startX, m.startY);
                m.footer = startBounds;
            }
            int start = matchInfo.rangeStart;
            int snippetCount = matchInfo.rangeEnd;
            // Start must not exceed end, e.g. 3..7 is accepted and 7..3 fails. Each accepted match
            // is added as a fresh MatchEntry with its own MatchRangeData.
            if (start <= snippetCount) {
                MatchBounds endBounds = m.header;
                if (endBounds == null) {
                    endBounds = new MatchBounds(m.endX, m.endY);
                    m.header = endBounds;
                }
                addMatch(
                        new MatchEntry(
                                path,
                                startBounds.lower,
                                startBounds.upper,
                                start,
                                snippetCount,
                                endBounds.lower,
                                endBounds.upper,
                                new MatchRangeData(
                                        startBounds.lower,
                                        startBounds.upper,
                                        endBounds.lower,
                                        endBounds.upper)));
            } else {
                RangeChecks.fail("Start point must be less than or equal to end point");
                // The throw stops construction here whether or not fail throws.
                throw null;
            }
        }
        List list2 = document.parentTypes;
        // Parent results are appended by reference, not copied.
        for (int i = 0; i < list2.size(); i++) {
            ResultDocument parentType = ((ResultDocument) list2.get(i));
            ensureWritable();
            nestedResults.add(parentType);
        }
    }

    /**
     * Both arguments are null-checked; location and score keep their defaults (null and 0.0), and
     * all collections start empty.
     */
    public SearchResultBuilder(String packageName, String title) {
        this.copyOnWrite = false;
        packageName.getClass();
        this.packageName = packageName;
        title.getClass();
        this.title = title;
    }
}
