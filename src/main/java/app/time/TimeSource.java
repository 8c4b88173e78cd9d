/*
 * Single-method interface whose now() returns the current time as a long.
 */
package app.time;

public interface TimeSource {
    long now();

}
