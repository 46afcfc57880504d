package unnamed;

public final class DataException extends Exception {

    public DataException() {
    }

    public DataException(Throwable cause) {
        super(cause);
    }
}
