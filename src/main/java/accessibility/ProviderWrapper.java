/*
 * Holds one untyped provider object fixed at construction and returns it unchanged from
 * getProvider.
 */
package accessibility;

public class ProviderWrapper {
    private final Object provider;

    public ProviderWrapper(Object obj) {
        this.provider = obj;
    }

    public Object getProvider() {
        return this.provider;
    }
}
