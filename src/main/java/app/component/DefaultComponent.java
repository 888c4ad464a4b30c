package app.component;

/**
 * The object ApiFactory kind 2 hands out. Nothing in the tree builds that kind or reads a member
 * of this class, so it carries none.
 */
public final class DefaultComponent {
}
