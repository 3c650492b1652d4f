// Stand-in (stubs/) for Apollo's ApolloException: the real library is not served here.
package c.c.a.h;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }

    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
