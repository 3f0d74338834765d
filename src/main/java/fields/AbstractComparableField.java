package fields;

/**
 * Single-name field with no aliases and a Comparable value type.
 */
public abstract class AbstractComparableField<T extends Comparable<T>> extends AbstractBundleField<T> {
    protected AbstractComparableField(String str, int i) {
        super(str, i);
    }
}
