/*
 * A value holder whose category and action are set once in the constructor and only read back
 * afterwards; neither is checked for null.
 */
package tracking;

/**
 * A user action to track, named by a category and an action, e.g. "category_selected" and
 * "history".
 */
public class AnalyticsEvent {
    private String category;
    private String action;

    public AnalyticsEvent(String category, String action) {
        this.category = category;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }
}
