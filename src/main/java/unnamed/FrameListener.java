package unnamed;

public interface FrameListener {
    void onEvent(RenderContext context, FrameInfo frame, int eventType);
}
