/*
 * extractEmbeddedFromResource returns the stored list itself, so any change to it also shows in
 * the Resources.
 */
package api;

import java.util.List;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static <T> List<T> extractEmbeddedFromResource(Resources<T> resources) {
        return resources.getContent();
    }
}
