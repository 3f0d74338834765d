package fields;

import java.util.Collection;

/**
 * A Bundle field whose value is a collection of T.
 */
public abstract class AbstractCollectionField<T> extends AbstractBundleField<Collection<T>> {
    protected AbstractCollectionField(String str, Collection<String> collection, Collection<String> collection2, int i) {
        super(str, collection, collection2, i);
    }
}
