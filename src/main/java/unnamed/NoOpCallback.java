package unnamed;

public final class NoOpCallback implements Runnable {
    // Intentionally does nothing
    @Override
    public final void run() {}
}
