/*
 * Stand-in for androidx.appfunctions AppFunctionData (not served from Maven Central) as
 * CommonUtils2.readListValue reads it: typed values by key, kept in a Bundle; readChild turns a
 * nested value back into its object through the generated serializable factory of its type.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleCompat;

import java.util.ArrayList;
import java.util.List;

public final class FunctionData {
    public final Bundle content;

    public FunctionData(Bundle content) {
        this.content = content;
    }

    public int[] readIntArray(String key) {
        return content.getIntArray(key);
    }

    public long[] readLongArray(String key) {
        return content.getLongArray(key);
    }

    public float[] readFloatArray(String key) {
        return content.getFloatArray(key);
    }

    public double[] readDoubleArray(String key) {
        return content.getDoubleArray(key);
    }

    public boolean[] readBooleanArray(String key) {
        return content.getBooleanArray(key);
    }

    /** A list of strings (AppFunctionStringTypeMetadata items). */
    public List readObjectList(String key) {
        return content.getStringArrayList(key);
    }

    public List readParcelableList(Class clazz, String key) {
        return BundleCompat.getParcelableArrayList(content, key, clazz);
    }

    /** A list of nested values, each a FunctionData of its own. */
    public List readParcelList(String key) {
        ArrayList<Bundle> bundles = BundleCompat.getParcelableArrayList(content, key, Bundle.class);
        if (bundles == null) {
            return null;
        }
        List result = new ArrayList(bundles.size());
        for (Bundle bundle : bundles) {
            result.add(new FunctionData(bundle));
        }
        return result;
    }

    /** This value as an object of the given type, through its generated factory ($<Name>Factory). */
    public Object readChild(String qualifiedName) {
        int dot = qualifiedName.lastIndexOf('.');
        String factoryName = qualifiedName.substring(0, dot + 1) + "$" + qualifiedName.substring(dot + 1) + "Factory";
        try {
            Object factory = Class.forName(factoryName).getDeclaredConstructor().newInstance();
            return factory.getClass().getMethod("fromAppFunctionData", FunctionData.class).invoke(factory, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to find serializable factory for " + qualifiedName, e);
        }
    }
}
