/*
 * The SearchView suggestion-click role TaggedHolder2 kind (FindAppsFrg, SearchView) implements: a chosen
 * suggestion row submits its query (SearchView.OnSuggestionListener.onSuggestionClick).
 */
package unnamed;

public interface SuggestionListener {
    boolean onItemSelected(int position);
}
