/*
 * One process's entry in a session's process map: the process id and the uuid the process drew
 * when it started (ProcessInfoProvider.withProcessEntry writes it, SessionManager compares it).
 */
package unnamed;

public final class ProcessEntry {
    public final int pid;
    public final String value;

    public ProcessEntry(int pid, String value) {
        this.pid = pid;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProcessEntry)) return false;
        ProcessEntry o = (ProcessEntry) other;
        return pid == o.pid && java.util.Objects.equals(value, o.value);
    }

    @Override
    public int hashCode() {
        return pid * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "ProcessEntry(pid=" + pid + ", value=" + value + ")";
    }
}
