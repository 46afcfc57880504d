/*
 * Wraps another SqliteStatement and forwards calls to it, with the mode byte deciding what is
 * allowed. In mode 0 only the bind calls, clearBindings and step reach the wrapped statement, and
 * every getter, reset and close throws IllegalStateException. Any other mode forwards every call.
 * In those modes close does not close the wrapped statement; it resets it and clears its bindings.
 * Both fields are final and set once in the constructor, so the rules cannot change for an
 * instance.
 */
package unnamed;

public final class GuardedStatement implements SqliteStatement {
    /**
     * A value of 0 gives the restricted bind-only behaviour; every other value, for example 1,
     * forwards all calls.
     */
    public final byte mode;
    /**
     * The statement every call goes to. This class never closes it; close only resets it and
     * clears its bindings.
     */
    public final SqliteStatement wrapped;

    public GuardedStatement(SqliteStatement wrapped, byte mode) {
        this.mode = mode;
        this.wrapped = wrapped;
    }

    @Override
    public void bindBlob(byte[] bytes, int i) {
        // Both branches make the same call, so bind calls are forwarded whatever the mode; the
        // same holds for the other bind methods and for clearBindings.
        switch (mode) {
            default:
                wrapped.bindBlob(bytes, i);
                break;
            case 0:
                wrapped.bindBlob(bytes, i);
                break;
        }
    }

    @Override
    public void bindDouble(double v, int i) {
        switch (mode) {
            default:
                wrapped.bindDouble(v, i);
                break;
            case 0:
                wrapped.bindDouble(v, i);
                break;
        }
    }

    @Override
    public void bindLong(int i, long l) {
        switch (mode) {
            default:
                wrapped.bindLong(i, l);
                break;
            case 0:
                wrapped.bindLong(i, l);
                break;
        }
    }

    @Override
    public void bindNull(int i) {
        switch (mode) {
            default:
                wrapped.bindNull(i);
                break;
            case 0:
                wrapped.bindNull(i);
                break;
        }
    }

    @Override
    public void bindText(int i, String s) {
        switch (mode) {
            default:
                wrapped.bindText(i, s);
                break;
            case 0:
                wrapped.bindText(i, s);
                break;
        }
    }

    @Override
    public void clearBindings() {
        switch (mode) {
            default:
                wrapped.clearBindings();
                break;
            case 0:
                wrapped.clearBindings();
                break;
        }
    }

    @Override
    public void close() {
        switch (mode) {
            default:
                // Close leaves the wrapped statement open so it can be run again. It calls reset
                // first and then clears the bindings, so the next use starts from the first row
                // with no parameters set.
                SqliteStatement wrapped = this.wrapped;
                wrapped.reset();
                wrapped.clearBindings();
                break;
            case 0:
                // In mode 0 even close is refused, so the caller can never end or reset the
                // wrapped statement through this wrapper.
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
    }

    @Override
    public byte[] getBlob(int i) {
        // Every getter follows this pattern: in mode 0 it throws before touching the wrapped
        // statement, and in other modes it returns the wrapped result unchanged.
        switch (this.mode) {
            default:
                return wrapped.getBlob(i);
            case 0:
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
    }

    @Override
    public int getColumnCount() {
        switch (this.mode) {
            default:
                return wrapped.getColumnCount();
            case 0:
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
    }

    @Override
    public String getColumnName(int i) {
        switch (this.mode) {
            default:
                return wrapped.getColumnName(i);
            case 0:
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
    }

    @Override
    public long getLong(int i) {
        switch (this.mode) {
            default:
                return wrapped.getLong(i);
            case 0:
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
    }

    @Override
    public String getString(int i) {
        switch (this.mode) {
            default:
                return wrapped.getString(i);
            case 0:
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
    }

    @Override
    public boolean isDone() {
        switch (this.mode) {
            default:
                return wrapped.isDone();
            case 0:
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
    }

    @Override
    public boolean isNull(int i) {
        switch (this.mode) {
            default:
                return wrapped.isNull(i);
            case 0:
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
    }

    @Override
    public void reset() {
        switch (this.mode) {
            default:
                wrapped.reset();
                break;
            case 0:
                throw new IllegalStateException("Only bind*() calls are allowed on the RoomRawQuery received statement.");
        }
    }

    @Override
    public boolean step() {
        // Step is forwarded in both modes. A mode 0 holder can run the statement, but cannot read
        // columns or check isDone through this wrapper.
        switch (this.mode) {
            default:
                return wrapped.step();
            case 0:
                return wrapped.step();
        }
    }
}
