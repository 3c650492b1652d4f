// Stand-in (stubs/) for Apollo's OperationName: the real library is not served here.
package c.c.a.f;

public interface g_2 {
    String a();
}
