package lists;

/**
 * Settings of item lists.
 */
public final class ItemList {
    /**
     * One Config shared by all item lists.
     */
    public static final Config CONFIG = new Config();

    private ItemList() {
    }

    public static final class Config {
    }
}
