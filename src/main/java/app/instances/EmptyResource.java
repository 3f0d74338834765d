/*
 * The constructor ignores its Config, so every instance is alike.
 */
package app.instances;

/**
 * A resource that holds nothing; InstanceHolder hands it out until another is set.
 */
public final class EmptyResource implements Resource {

    public EmptyResource(Config config) {
    }
}
