/*
 * Base for typed fields read out of an Android Bundle under a fixed key. A subclass supplies
 * readValue, and readFromBundle calls it only when the key maps to a non-null value; otherwise it
 * returns null. The name, the name and alias sets, and the kind are fixed at construction.
 */
package fields;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class AbstractBundleField<T> implements BundleField<T> {
    private final String fieldName;
    private final int kind;
    private final Set<String> names;
    private final Set<String> aliases;

    protected AbstractBundleField(String fieldName, int kind) {
        this.fieldName = Preconditions.checkNotNull(fieldName, "fieldName");
        // With this constructor the name set holds just the field name, and there are no aliases.
        this.names = Collections.singleton(fieldName);
        this.aliases = Collections.emptySet();
        this.kind = kind;
    }

    protected AbstractBundleField(String fieldName, Collection<String> names, Collection<String> aliases, int kind) {
        this.fieldName = Preconditions.checkNotNull(fieldName, "fieldName");
        // Copying into a HashSet drops duplicates, and the unmodifiable wrapper stops edits
        // through this field; later changes to the caller's collection do not reach it.
        this.names = Collections.unmodifiableSet(new HashSet<>(names));
        this.aliases = Collections.unmodifiableSet(new HashSet<>(aliases));
        this.kind = kind;
    }

    @Override
    public final String getName() {
        return this.fieldName;
    }

    @Override
    public String toString() {
        return this.fieldName;
    }

    @Override
    public final T readFromBundle(Bundle bundle) {
        Preconditions.checkNotNull(bundle, "bundle");
        // A missing key and a key stored with a null value both give null here, so readValue never
        // sees either case.
        if (bundle.get(this.fieldName) != null) {
            return readValue(bundle);
        }
        return null;
    }

    protected abstract T readValue(Bundle bundle);
}
