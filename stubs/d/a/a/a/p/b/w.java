// Stand-in (stubs/): timing metric for one event; the real kit library is not served.
package d.a.a.a.p.b;

/**
 * A timing metric for one event. This stand-in neither measures nor reports anything.
 */
public class w {

    /**
     * @param eventName the event measured
     * @param tag       the tag the event belongs to
     */
    public w(String eventName, String tag) {
    }

    /**
     * Starts the measurement.
     */
    public void a() {
    }

    /**
     * Stops the measurement.
     */
    public void b() {
    }
}
