// Stand-in (stubs/) for Apollo's InputFieldWriter: the real library is not served here.
package c.c.a.f;

public interface c_2 {
    /**
     * Only an Integer write is declared, whereas Apollo's InputFieldWriter also writes strings,
     * booleans, objects, lists and more.
     */
    void a(String name, Integer value);
}
