package unnamed;

public interface ErrorLogger {
    ErrorLogger withCause(Throwable cause);

    void log(String message, Object[] args);

    ErrorLogger clearCause();
}
