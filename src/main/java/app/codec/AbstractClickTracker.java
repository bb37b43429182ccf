/*
 * An abstract class that extends ImpressionClickTracker and adds no members of its own.
 */
package app.codec;

public abstract class AbstractClickTracker extends ImpressionClickTracker {
}
