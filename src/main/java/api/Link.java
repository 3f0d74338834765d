/*
 * Read-only; templated is false unless filled, and then href is used as it stands.
 */
package api;

/**
 * One HAL link: an href, which is a URI template when templated is true.
 */
public class Link {

    private String href;
    private boolean templated;

    public String getHref() {
        return href;
    }

    public boolean isTemplated() {
        return templated;
    }
}
