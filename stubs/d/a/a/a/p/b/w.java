// Stand-in (stubs/): timing metric for one event; the real kit library is not served.
package d.a.a.a.p.b;

/**
 * Measures how long one event takes. This stand-in only measures; it reports nothing.
 */
public class w {
    private long start;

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
        start = System.nanoTime();
    }

    /**
     * Stops the measurement.
     *
     * @return the milliseconds since a()
     */
    public long b() {
        return (System.nanoTime() - start) / 1000000L;
    }
}
