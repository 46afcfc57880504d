/*
 * Holds one candidate package: a HighUsageReminderRow built from the file name, the package name, a size and
 * an inclusion flag. Size starts at -1 and incl starts as false until they are set elsewhere.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.comm.PackageHelper;

public final class CommandEntry extends PackageHelper {
    public final HighUsageReminderRow file;
    public final String name;
    public long size;
    public boolean incl;

    public CommandEntry(String fname, String pkgName) {
        file = new HighUsageReminderRow(fname);
        name = pkgName;
        size = -1;
        incl = false;
    }
}
