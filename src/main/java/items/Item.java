package items;

/**
 * A list item and the view type it is shown with.
 */
public class Item {
    /**
     * Set once, so an item never changes its view type.
     */
    public final int viewType;

    public Item(int viewType) {
        this.viewType = viewType;
    }
}
