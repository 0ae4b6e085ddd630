/*
 * An empty final class with no fields, methods or behavior.
 */
package app.analytics;

public final class Placeholder {
}
