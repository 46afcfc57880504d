/*
 * A mutable property reference of a Kotlin class (kotlin.jvm.internal.MutablePropertyReference1Impl)
 * as decompiled view models build them for their delegated properties; also readable as a CallableRef.
 */
package unnamed;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

public class MutablePropertyRefImpl extends MutablePropertyReference1Impl implements CallableRef {
    public MutablePropertyRefImpl(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
