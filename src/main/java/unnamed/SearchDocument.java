/*
 * Holds a document parcel with its entries, namespace, schema type, score, parent types, property
 * paths and extras. A null propertyPaths or extras becomes an empty default. A single
 * DocumentWrapper over the parcel is built lazily and shared, and getWrappedProperties attaches it
 * to every entry on first call, then caches the list.
 */
package unnamed;

import android.os.Bundle;

import androidx.appsearch.safeparcel.GenericDocumentParcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchDocument extends SafeParcelBase {
    public final GenericDocumentParcel parcel;
    public final List properties;
    public List wrappedProperties;
    public DocumentWrapper wrapper;
    public final String namespace;
    public final String schemaType;
    public final double score;
    public final List parentTypes;
    public final List propertyPaths;
    public final Bundle extras;

    public SearchDocument(GenericDocumentParcel genericDocumentParcel, ArrayList arrayList, String namespace, String schemaType,
            double score, ArrayList parentTypes, ArrayList propertyPaths, Bundle extras) {
        // Calling getClass() on each required argument throws NullPointerException at construction
        // rather than on later use.
        genericDocumentParcel.getClass();
        this.parcel = genericDocumentParcel;
        arrayList.getClass();
        this.properties = arrayList;
        namespace.getClass();
        this.namespace = namespace;
        schemaType.getClass();
        this.schemaType = schemaType;
        this.score = score;
        parentTypes.getClass();
        // Stored as unmodifiable views, so this object offers no way to change them, though later
        // changes to the passed lists still show through.
        this.parentTypes = Collections.unmodifiableList(parentTypes);
        if (propertyPaths != null) {
            this.propertyPaths = Collections.unmodifiableList(propertyPaths);
        } else {
            this.propertyPaths = Collections.EMPTY_LIST;
        }
        if (extras != null) {
            this.extras = extras;
            return;
        }
        this.extras = Bundle.EMPTY;
    }

    public final DocumentWrapper getWrapper() {
        DocumentWrapper documentWrapper = this.wrapper;
        if (documentWrapper == null) {
            documentWrapper = new DocumentWrapper(this.parcel);
            this.wrapper = documentWrapper;
        }
        return documentWrapper;
    }

    public final List getWrappedProperties() {
        if (this.wrappedProperties == null) {
            ArrayList arrayList = new ArrayList(this.properties.size());
            this.wrappedProperties = arrayList;
            for (int i = 0; i < this.properties.size(); i++) {
                MatchEntry entry = (MatchEntry) this.properties.get(i);
                DocumentWrapper wrapper = getWrapper();
                entry.getClass();
                wrapper.getClass();
                // Entries are updated in place, so after this call the same MatchEntry objects in
                // properties also point at the shared wrapper.
                entry.document = wrapper;
                if (arrayList != null) {
                    arrayList.add(entry);
                }
            }
            // The read-only view replaces the mutable list, and later calls return it without
            // rebuilding.
            this.wrappedProperties = Collections.unmodifiableList(arrayList);
        }
        List list = this.wrappedProperties;
        list.getClass();
        return list;
    }
}
