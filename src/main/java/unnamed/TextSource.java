package unnamed;

public interface TextSource {
    boolean isEnabled();

    SqliteDb openDatabase(String name);
}
