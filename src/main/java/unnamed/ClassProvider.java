package unnamed;

public interface ClassProvider extends BaseProvider {

    Class getType();
}
