/*
 * It has only a private constructor, so no instance can be made outside the class.
 */
package appset;

/**
 * Access token for tasks that work on a LocalAppSetIdClient's state; it carries nothing.
 */
final class LocalClientAccess {
    private LocalClientAccess() {
    }
}
