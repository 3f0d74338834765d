/*
 * An immutable pair of names fixed at construction; nothing here checks them against existing
 * resources.
 */
package menu;

/**
 * A left menu entry. Text and icon are resource names, resolved when the row is bound.
 */
public class MenuItem {
    private String text;
    private String icon;

    public MenuItem(String text, String icon) {
        this.text = text;
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
