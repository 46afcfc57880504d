/*
 * Exposes one static ag1 instance, EMPTY, created at class load.
 */
package unnamed;

import dramerex.ag1;
import dramerex.if3;

/**
 * 持有一个以空字符串为默认值的共享 ag1 实例。
 */
public abstract class EmptyAdValues {
    public static final ag1 EMPTY = new ag1(
            if3.STRING,
            if3.STRING,
            ""
    );
}
