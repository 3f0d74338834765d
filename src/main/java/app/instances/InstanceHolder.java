/*
 * Exposes a single Resource through getCurrent, which reads the volatile current field; that field
 * starts out as an EmptyResource fallback.
 */
package app.instances;

public final class InstanceHolder {

    private static final Resource fallback = new EmptyResource(null);
    private static volatile Resource current = fallback;

    public static Resource getCurrent() {
        return current;
    }
}
