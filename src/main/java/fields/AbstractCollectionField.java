/*
 * Bundle field whose value is a collection of T, built only through the constructor that takes
 * name and alias sets.
 */
package fields;

import java.util.Collection;

public abstract class AbstractCollectionField<T> extends AbstractBundleField<Collection<T>> {
    protected AbstractCollectionField(String fieldName, Collection<String> names, Collection<String> aliases, int kind) {
        super(fieldName, names, aliases, kind);
    }
}
