/*
 * Value object for a function reference. The constructor fixes all fields, and equals and hashCode
 * compare and mix the same seven fields, so equal objects hash alike; toString hands formatting to
 * kotlin Reflection.renderLambdaToString.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

import java.io.Serializable;

/**
 * Describes a function reference by its receiver, owner class, name,
 * signature, arity and flags.
 */
public class FunctionRefInfo implements FunctionBase, Serializable
{
	public  final byte arity;
    public  final int flags;

	public final boolean isTopLevel;

	public final Object receiver;
	public final String name;
	public final Class ownerClass;
	public final String signature;

	/**
	 * @param arity2 number of parameters of the function
     * @param receiver2 bound receiver, may be null
     * @param ownerClass2 function's class
     * @param name2 function name
     * @param signature2 method signature
     * @param flags2 flags, stored shifted right by one
	 */
	public FunctionRefInfo(int arity2, Object receiver2, Class ownerClass2, String name2, String signature2, int flags2)
	{
		this.receiver = receiver2;
		this.ownerClass = ownerClass2;
		this.name = name2;
		this.signature = signature2;

		// No constructor sets this to true, so it is false in every instance built here.
		this.isTopLevel = false;

		// Narrowed to a byte, so values over 127 wrap: 300 is stored as 44.
		this.arity = (byte) arity2;
		// The arithmetic shift drops the lowest bit and keeps the sign: 6 and 7 both become 3, and
		// -1 stays -1.
		this.flags = flags2 >> 1;
    }

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
            return true;
        } else {
			if (obj instanceof FunctionRefInfo) {
                final FunctionRefInfo other = (FunctionRefInfo)obj;

                // Primitive fields are checked first, so objects that differ there never reach the
                // receiver or string comparisons.
                if (this.isTopLevel == other.isTopLevel) {
                    if (this.arity == other.arity) {
                        if (this.flags == other.flags) {
                            if (!DebugLog.areEqual(this.receiver, other.receiver)) {
                                return false;
                            }
                            if ((!this.ownerClass.equals(other.ownerClass)) || (!this.name.equals(other.name)) ||
                                    (!this.signature.equals(other.signature))) {
                                return false;
                            }

                            return true;
                        }
                    }
                }
            }

			return false;
		}
	}

	@Override
	public final int getArity() {
		return this.arity;
	}

	@Override
	public final int hashCode() {
		int result;
		final char ch = 1231;
		final Object receiver2 = this.receiver;

		// A null receiver contributes 0 to the hash.
		if (receiver2 != null) {
            result = receiver2.hashCode();
        } else {
            result = 0;
        }

		char flag;

		// isTopLevel adds one of two fixed constants; since the constructor always sets it to
		// false, every instance adds 1237.
		if (this.isTopLevel) {
            flag = ch;
        } else {
            flag = 1237;
        }

		return (((((result * 0x1f + this.ownerClass.hashCode()) * 31 + this.name.hashCode()) * 31 +
                this.signature.hashCode()) * 31 + flag) * 31 + this.arity) * 31 + this.flags;
	}

	@Override
	public final String toString() {
		return Reflection.renderLambdaToString(this);
	}
}
