/*
 * A Cronet header block over a list of name-value entries. getAsList returns that list, and
 * getAsMap builds and caches a case-insensitive map from names to unmodifiable lists of values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.chromium.net.UrlResponseInfo;

public final class ResponseHeaders
extends UrlResponseInfo.HeaderBlock {
 public final List entries;
 public Map cachedMap;

 public ResponseHeaders(List list) {
  this.entries = list;
 }

 @Override
 public final List getAsList() {
  return this.entries;
 }

 @Override
 public final Map getAsMap() {
  Map map = this.cachedMap;
  if (map != null) {
   return map;
  }
  TreeMap treeMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
  Iterator iterator = this.entries.iterator();
  while (iterator.hasNext()) {
   Map.Entry entry = (Map.Entry)iterator.next();
   ArrayList arrayList = new ArrayList();
   // Repeated names collect in order: "Accept: a" followed by "accept: b" gives one key with [a,
   // b]. Each time, the values are copied into a new list because the stored list is unmodifiable.
   if (treeMap.containsKey(entry.getKey())) {
    arrayList.addAll((Collection)treeMap.get(entry.getKey()));
   }
   arrayList.add((String)entry.getValue());
   treeMap.put((String)entry.getKey(), Collections.unmodifiableList(arrayList));
  }
  this.cachedMap = Collections.unmodifiableMap(treeMap);
  return this.cachedMap;
 }
}
