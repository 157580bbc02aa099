/*
 * Declares an empty marker interface that has no methods to implement.
 */
package app.video.model;

public interface Marker {
}
