package app.instances;

/**
 * A resource InstanceHolder hands out.
 */
public interface Resource {
}
