package unnamed;

public final class ViewHostHolder {
    public final CancelListener host;

    public ViewHostHolder(CancelListener listener) {
        this.host = listener;
    }
}
