/*
 * A value holding a category, its action type and an option map, compared by all three.
 */
package app.vpn;

import java.util.Map;

/**
 * A threat-protection category: its name, the action type and extra options.
 */
public class FireshieldCategory {
    private final String category;
    private final String type;
    private final Map<String, Object> options;

    public FireshieldCategory(String category, String type, Map<String, Object> options) {
        this.category = category;
        this.type = type;
        this.options = options;
    }

    public String getCategory() {
        return category;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FireshieldCategory)) {
            return false;
        }
        FireshieldCategory other = (FireshieldCategory) o;
        // Each field is dereferenced, so equals needs all three to be non-null.
        return category.equals(other.category) && type.equals(other.type) && options.equals(other.options);
    }

    @Override
    public int hashCode() {
        // Options are left out of the hash; equal objects still hash alike because category and
        // type match, and only more unequal pairs collide.
        return category.hashCode() * 31 + type.hashCode();
    }
}
