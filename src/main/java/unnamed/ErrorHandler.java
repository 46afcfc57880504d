package unnamed;

public interface ErrorHandler extends Releasable {
    void onFailure(Throwable error);
}
