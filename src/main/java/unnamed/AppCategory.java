/*
 * Pairs a category id with a display name. Static helpers read an app's category id and resolve an
 * id to a localized title, falling back to the uncategorized string.
 */
package unnamed;

public final class AppCategory {
    public final int category;
    public final CharSequence name;

    /** The app's category (ApplicationInfo.CATEGORY_*); CATEGORY_UNDEFINED without application info. */
    public static int getCategory(android.content.pm.ApplicationInfo ai) {
        return ai == null ? android.content.pm.ApplicationInfo.CATEGORY_UNDEFINED : ai.category;
    }

    /**
     * The default (localised) name of a built-in category id: the system's category title from
     * API 26 on, "Uncategorised" for CATEGORY_UNDEFINED (-1) and where the system has none.
     */
    public static CharSequence defaultName(android.content.Context context, int id) {
        if (id != android.content.pm.ApplicationInfo.CATEGORY_UNDEFINED && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence title = android.content.pm.ApplicationInfo.getCategoryTitle(context, id);
            if (title != null) {
                return title;
            }
        }
        return context.getString(com.lorsaza.gphone.uninstaller.R.string.uncategorized);
    }

    public AppCategory(int category, CharSequence name) {
        this.category = category;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppCategory)) {
            return false;
        }
        AppCategory appCategory = (AppCategory) obj;
        if (this.category != appCategory.category) {
            return false;
        }
        // Two instances are equal when they have the same category id and their names match under
        // DateSizeUtils.objectsEqual.
        return DateSizeUtils.objectsEqual(this.name, appCategory.name);
    }

    @Override
    public final int hashCode() {
        // Example: category 3 with name "Games" gives "Games".hashCode() + 93.
        return this.name.hashCode() + (Integer.hashCode(this.category) * 31);
    }

    @Override
    public final String toString() {
        // The labels use the m_nCategory and m_csName spellings rather than the field names, e.g.
        // AppCategory(m_nCategory=3, m_csName=Games).
        StringBuilder sb = new StringBuilder("AppCategory(m_nCategory=");
        sb.append(this.category);
        sb.append(", m_csName=");
        sb.append((Object) this.name);
        sb.append(')');
        return sb.toString();
    }
}
