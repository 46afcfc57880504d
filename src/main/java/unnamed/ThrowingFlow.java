package unnamed;

public final class ThrowingFlow implements ValueCollector {

    public final Throwable error;

    @Override
    public final Object emit(Object value, ResumableContinuation2 continuation) {
        throw ThrowingFlow.<RuntimeException>sneakyThrow(error);
    }

    public ThrowingFlow(Throwable error) {
        super();
        this.error = error;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
