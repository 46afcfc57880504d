/*
 * Implements a kotlinx-serialization class descriptor whose element names the owning generated
 * serializer supplies one at a time through addName. Child serializers, type-parameter descriptors
 * and the hash code are computed lazily on first use. The name-to-index map stays empty until the
 * final addName call fills it, so until then getElementIndex returns -3 and getSerialNames is
 * empty.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Lazy;
import kotlin.collections.MapsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.CachedNames;
import kotlinx.serialization.internal.GeneratedSerializer;

public class ValueDescriptor implements SerialDescriptor, CachedNames {
    /**
     * Element name to index; replaced as a whole when the last name arrives.
     */
    public Map indexMap;
    public final List[] annotationLists;
    /**
     * Yields the owner's child serializers as a KSerializer array, read by getElementDescriptor.
     */
    public final Lazy argsLazy;
    public final boolean[] nullableFlags;
    public final Lazy arrayLazy;
    public final Lazy hashLazy;
    /**
     * Index of the most recently added name; -1 before any.
     */
    public int lastIndex;
    public final String name;
    public final String[] names;
    public final int size;
    public final GeneratedSerializer owner;

    public ValueDescriptor(String serialName, GeneratedSerializer owner, int elementsCount) {
        this.name = serialName;
        this.owner = owner;
        this.size = elementsCount;
        this.lastIndex = -1;
        String[] names = new String[this.size];
        // Placeholder names until addName overwrites them in order.
        for (int i = 0; i < this.size; i++) names[i] = "[UNINITIALIZED]";
        this.names = names;
        this.annotationLists = new List[this.size];
        this.nullableFlags = new boolean[this.size];
        this.indexMap = MapsKt.emptyMap();
        this.argsLazy = LazyFactory.lazy(2, new DescriptorInit(this, 0));
        this.arrayLazy = LazyFactory.lazy(2, new TypeParamsInit(0, this));
        this.hashLazy = LazyFactory.lazy(2, new DescriptorInit(this, 1));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof ValueDescriptor) {
            SerialDescriptor descriptor = (SerialDescriptor) other;
            // Descriptors match when serial name, type-parameter descriptors, element count and
            // each element's serial name and kind agree; element names and annotations are not
            // compared.
            if (this.name.equals(descriptor.getSerialName())) {
                ValueDescriptor that = (ValueDescriptor) other;
                if (Arrays.equals((SerialDescriptor[]) this.arrayLazy.getValue(), (SerialDescriptor[]) that.arrayLazy.getValue())) {
                    if (descriptor.getElementsCount() == this.size) {
                        for (int i = 0; i < this.size; i++) {
                            if (!DateSizeUtils.objectsEqual(this.getElementDescriptor(i).getSerialName(), descriptor.getElementDescriptor(i).getSerialName()) || !DateSizeUtils.objectsEqual(this.getElementDescriptor(i).getKind(), descriptor.getElementDescriptor(i).getKind())) return false;
                        }
                        return true;
                    }
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public final List getAnnotations() {
        return java.util.Collections.emptyList();
    }

    @Override
    public int hashCode() {
        return ((Number) this.hashLazy.getValue()).intValue();
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public final String toString() {
        // Produces name( ... ) with one item per index from 0 to size - 1, each made by
        // ActionDispatcher and joined by ", ".
        return CollectionUtils.joinToString$default(AppUtils.range(0, this.size), ", ", this.name + '(', ")", 0, new ActionDispatcher(29, this), 24);
    }

    @Override
    public final int getElementsCount() {
        return this.size;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        // The first call forces the child serializers; the index selects from that array.
        return ((KSerializer[]) this.argsLazy.getValue())[index].getDescriptor();
    }

    @Override
    public final Set getSerialNames() {
        return this.indexMap.keySet();
    }

    @Override
    public final String getSerialName() {
        return this.name;
    }

    @Override
    public final List getElementAnnotations(int index) {
        List p0 = this.annotationLists[index];
        // addName stores null here, so named elements report an empty annotation list.
        return p0 == null ? java.util.Collections.emptyList() : p0;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final String getElementName(int index) {
        return this.names[index];
    }

    /**
     * Must be called at most size times, in element order; a further call writes past the arrays
     * and throws. The size-th name rebuilds the index map, and with duplicate names the later
     * index wins.
     */
    public final void addName(String name, boolean isNullable) {
        int i = this.lastIndex + 1;
        this.lastIndex = i;
        this.names[i] = name;
        this.nullableFlags[i] = isNullable;
        this.annotationLists[i] = null;
        if (this.lastIndex == this.size - 1) {
            HashMap newIndexMap = new HashMap();
            int index = 0;
            for (String element : this.names) {
                newIndexMap.put(element, index);
                index++;
            }
            this.indexMap = newIndexMap;
        }
    }

    @Override
    public final int getElementIndex(String key) {
        Integer v = (Integer) this.indexMap.get(key);
        // -3 is kotlinx-serialization's CompositeDecoder.UNKNOWN_NAME, returned for unknown names
        // and for every name before the map is built.
        return v == null ? -3 : v;
    }

    @Override
    public final SerialKind getKind() {
        return StructureKind.CLASS.INSTANCE;
    }

    // kotlinx-serialization's isElementOptional: the flags addName records per element.
    @Override
    public final boolean isElementOptional(int index) {
        return this.nullableFlags[index];
    }
}
