/*
 * Contract for objects supplying theme state, a vz1 value and an extra info source.
 */
package unnamed;

import dramerex.vz1;

public interface ThemeProvider {
    ThemeState getThemeState();

    vz1 getAdConfig();

    ExtraInfoSource getExtraInfoSource();
}
