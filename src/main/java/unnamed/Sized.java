package unnamed;

public interface Sized {
    int getSize();
}
