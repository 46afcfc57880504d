/*
 * Serializable function reference that names a method by receiver, owner class, name and
 * signature; equality, hashing and toString are built from these fields.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public class ReflectedMethodRef implements FunctionBase, Serializable {
    public final Object target;
    public final Class targetType;
    public final String methodName;
    public final String signature;
    public final boolean isVarargs;
    public final int flags;

    public ReflectedMethodRef(Object receiver, Class ownerClass, String name, String signature, int paramCount) {
        this.target = receiver;
        this.targetType = ownerClass;
        this.methodName = name;
        this.signature = signature;
        this.isVarargs = false;
        // Only half of paramCount is kept, rounded down: 3 gives flags 1 and 5 gives 2.
        this.flags = paramCount >> 1;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) return true;
        ReflectedMethodRef that;
        if(!(other instanceof ReflectedMethodRef)) return false;

        that = (ReflectedMethodRef)other;
        // target may be null and is compared through DateSizeUtils.objectsEqual; the other
        // reference fields are dereferenced directly.
        return this.isVarargs == that.isVarargs && this.flags == that.flags &&
                DateSizeUtils.objectsEqual(this.target, that.target) &&
                this.targetType.equals(that.targetType) &&
                this.methodName.equals(that.methodName) &&
                this.signature.equals(that.signature);
    }

    @Override
    public final int getArity() {
        // Fixed at 2, whatever paramCount was.
        return 2;
    }

    @Override
    public final int hashCode() {
        int result = this.target != null? this.target.hashCode(): 0;
        result = result * 31 + this.targetType.hashCode();
        result = StringUtils2.hashCombine(result * 31, 31, this.methodName);
        result = StringUtils2.hashCombine(result, 31, this.signature);
        // isVarargs adds 1231 or 1237, the Boolean.hashCode values, and the constant 2 stands for
        // the arity; every field used here is also compared in equals, so equal references hash
        // alike.
        result = ((result + (this.isVarargs? 1231: 1237)) * 31 + 2) * 31 + this.flags;
        return result;
    }

    @Override
    public final String toString() {
        return Reflection.renderLambdaToString(this);
    }
}
