/*
 * Holds a FloatRect in observable state created at construction and resolves it on demand. When
 * the state is empty, resolveValue and createAnimation look up a placement for an owner: ownerKey
 * if it is set, otherwise the back-stack entry of the first tab in the tab list that is also
 * active. resolveValue stores a placement it finds; createAnimation does not store it and uses a
 * default rect when none is found.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.List;

public final class SnapshotValueHolder extends ValueHolder {
    public OwnerRef ownerKey;
    public final MutableState valueState;

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final MultiTypeHolder getSpec() {
        return null;
    }

    @Override
    public final FloatRect getValue() {
        return (FloatRect) ((androidx.compose.runtime.MutableState) (Object) valueState).getValue();
    }

    @Override
    public final void setValue(FloatRect value) {
        ((androidx.compose.runtime.MutableState) (Object) valueState).setValue(value);
    }

    public SnapshotValueHolder(OwnerRef originKey, FloatRect initialValue) {
        ownerKey = originKey;
        valueState = androidx.compose.runtime.sd.鷯(initialValue);
    }

    @Override
    public final ValueHolder withOwnerKey(OwnerRef key) {
        // Only the first non-null key is kept; later calls return this without replacing it.
        if (ownerKey == null) {
            ownerKey = key;
        }
        return this;
    }

    @Override
    public final FloatRect resolveValue(ResolveScope resolveScope) {
        FloatRect value = getValue();
        if (value != null) {
            return value;
        }
        if (getValue() == null) {
            OwnerRef ownerRef = ownerKey;
            if (ownerRef == null) {
                List tabList = resolveScope.getTabList();
                int size = tabList.size();
                SharedElementStateHolder stateHolder = null;
                // Tabs are checked in list order and the loop stops at the first active one, so
                // list order decides the owner; with no active tab the owner is null.
                for (int i = 0; i < size; i++) {
                    SharedElementStateHolder candidate = (SharedElementStateHolder) tabList.get(i);
                    if (resolveScope.getActiveTabs().contains(candidate)) {
                        stateHolder = candidate;
                        break;
                    }
                }
                if (stateHolder != null) {
                    ownerRef = stateHolder.backStackEntry;
                } else {
                    ownerRef = null;
                }
            }
            FloatRect placement = ProtoReader.findPlacement(resolveScope, ownerRef);
            if (placement != null) {
                // Only a non-null placement is stored, so a missing placement is looked up again
                // on the next call.
                setValue(placement);
            }
        }
        return getValue();
    }

    @Override
    public final ValueHolder createAnimation(ResolveScope resolveScope, OwnerRef ownerRef, long j, long j2, long j3) {
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(j, FloatEqualityUtils.pack(j2, j3), j3);
        FloatRect value = getValue();
        if (value == null) {
            OwnerRef ownerRef2 = ownerKey;
            if (ownerRef2 == null) {
                List tabList = resolveScope.getTabList();
                int size = tabList.size();
                SharedElementStateHolder matchingHolder = null;
                for (int i = 0; i < size; i++) {
                    SharedElementStateHolder candidate = (SharedElementStateHolder) tabList.get(i);
                    if (resolveScope.getActiveTabs().contains(candidate)) {
                        matchingHolder = candidate;
                        break;
                    }
                }
                ownerRef2 = matchingHolder != null ? matchingHolder.backStackEntry : null;
            }
            value = ProtoReader.findPlacement(resolveScope, ownerRef2);
            // The fallback built from j2 and j means the animation always has a starting rect.
            if (value == null) {
                value = ViewFinder3.defaultRect(j2, j);
            }
        }
        ProtoReader.updateTimeBounds(multiTypeHolder, j, j2, j3, true);
        return new SnapshotAnimation(multiTypeHolder, ownerRef, value);
    }
}
