/*
 * Empty interface that extends ErrorLogger and declares nothing more.
 */
package unnamed;

public interface Tracker extends ErrorLogger {
    }
