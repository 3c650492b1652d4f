// Stand-in (stubs/) for the AppSync client's query call: the real one is not served here.
package c.a.x.a;

/**
 * A query call for data of type D; c.c.a.k.g_2 is the one that runs.
 */
public interface s<D> {
}
