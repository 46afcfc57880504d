package unnamed;

/**
 * A ListItem that also exposes an arbitrary result object through getResult.
 */
public interface ResultProvider extends ListItem
{
    Object getResult();
}
