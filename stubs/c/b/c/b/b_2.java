/*
 * Stand-in for the config of the start-up library in c.b.c (see a_2): c starts it with the first
 * string, b adds the second, a finishes it.
 */
package c.b.c.b;

public final class b_2 {

    private final String first;
    private String second;

    private b_2(String first) {
        this.first = first;
    }

    public static b_2 c(String first) {
        return new b_2(first);
    }

    public b_2 b(String second) {
        this.second = second;
        return this;
    }

    public b_2 a() {
        return this;
    }
}
