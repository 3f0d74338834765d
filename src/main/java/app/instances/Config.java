package app.instances;

/**
 * Configuration a SharedResource is made with.
 */
public final class Config {
}
