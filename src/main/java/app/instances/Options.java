package app.instances;

/**
 * Options passed when acquiring a SharedResource.
 */
public final class Options {
}
