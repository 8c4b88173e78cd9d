/*
 * Declares one method returning a float distance from two latitude-longitude pairs.
 */
package app.geo3;

public interface DistanceCalculator {
    float distance(double cLat, double cLng, double mLat, double mLng);
}
