// Stand-in (stubs/) for Apollo's Operation (the AppSync client's GraphQL API): the real library is not served here.
package c.c.a.f;

/**
 * A GraphQL operation: its name, text, variables, id, response mapper, and the cast of its data.
 */
public interface h_2 {
    g_2 a();

    String b();

    f_2.b_2 c();

    String d();

    k e();

    Object a(f_2.a_2 data);
}
