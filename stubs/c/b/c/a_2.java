/*
 * Stand-in for a start-up library that AppStart initialises with a config built from two strings;
 * no registry here serves it in this form. It keeps the config it was given.
 */
package c.b.c;

import c.b.c.b.b_2;

public final class a_2 {

    private static b_2 config;

    private a_2() {
    }

    public static void d(b_2 config) {
        a_2.config = config;
    }
}
