package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Lazy;
import kotlin.collections.EmptyMap;

public class ValueDescriptor implements ElementDescriptor, NameSetProvider {
    public Map indexMap;
    public final List[] annotationLists;
    public final Lazy argsLazy;
    public final boolean[] nullableFlags;
    public final Lazy arrayLazy;
    public final Lazy hashLazy;
    public int lastIndex;
    public final String name;
    public final String[] names;
    public final int size;
    public final ElementOwner owner;

    public ValueDescriptor(String serialName, ElementOwner owner, int elementsCount) {
        this.name = serialName;
        this.owner = owner;
        this.size = elementsCount;
        this.lastIndex = -1;
        String[] names = new String[this.size];
        for (int i = 0; i < this.size; i++) names[i] = "[UNINITIALIZED]";
        this.names = names;
        this.annotationLists = new List[this.size];
        this.nullableFlags = new boolean[this.size];
        this.indexMap = EmptyMap.INSTANCE;
        this.argsLazy = ImageUtils.lazy(2, new DescriptorInit(this, 0));
        this.arrayLazy = ImageUtils.lazy(2, new TypeParamsInit(0, this));
        this.hashLazy = ImageUtils.lazy(2, new DescriptorInit(this, 1));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof ValueDescriptor) {
            ElementDescriptor descriptor = (ElementDescriptor) other;
            if (this.name.equals(descriptor.getName())) {
                ValueDescriptor that = (ValueDescriptor) other;
                if (Arrays.equals((ElementDescriptor[]) this.arrayLazy.getValue(), (ElementDescriptor[]) that.arrayLazy.getValue())) {
                    if (descriptor.size() == this.size) {
                        for (int i = 0; i < this.size; i++) {
                            if (!DateSizeUtils.objectsEqual(this.getArg(i).getName(), descriptor.getArg(i).getName()) || !DateSizeUtils.objectsEqual(this.getArg(i).getKind(), descriptor.getArg(i).getKind())) return false;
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
        return EmptyResult.INSTANCE;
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
        return BoolArrays.joinToString(AppUtils.range(0, this.size), ", ", this.name + '(', ")", 0, new DescriptorFormatter(29, this), 24);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final ElementDescriptor getArg(int index) {
        return ((ChildSerializer[]) this.argsLazy.getValue())[index].getDescriptor();
    }

    @Override
    public final Set getKeys() {
        return this.indexMap.keySet();
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final List getAnnotationsAt(int index) {
        List p0 = this.annotationLists[index];
        return p0 == null ? EmptyResult.INSTANCE : p0;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final String getNameAt(int index) {
        return this.names[index];
    }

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
    public final int indexOf(String key) {
        Integer v = (Integer) this.indexMap.get(key);
        return v == null ? -3 : v;
    }

    @Override
    public final EventLogHelper getKind() {
        return ChoiceOption.DEFAULT;
    }
}
