/*
 * Bundle field for Comparable values, keyed by one name with no aliases.
 */
package fields;

public abstract class AbstractComparableField<T extends Comparable<T>> extends AbstractBundleField<T> {
    protected AbstractComparableField(String fieldName, int kind) {
        super(fieldName, kind);
    }
}
