package unnamed;

public final class NoOpCallback implements d2 {
    // Intentionally does nothing
    @Override
    public final void 鷫() {}
}
