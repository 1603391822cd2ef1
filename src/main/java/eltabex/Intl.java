/*
 * Hands user text back unchanged, as English is the only language.
 */
package eltabex;

/** User text; only English ships. */
public class Intl {

    public static String intl(String text) {
        return text;
    }
}
