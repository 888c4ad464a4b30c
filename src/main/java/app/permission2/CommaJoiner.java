/*
 * Collector step that builds a comma-separated list: the first name goes in bare and each later
 * one follows ", ", so a, b, c gives "a, b, c".
 */
package app.permission2;

import io.reactivex.rxjava3.functions.BiConsumer;

public final class CommaJoiner implements BiConsumer<StringBuilder, String> {
    @Override
    public void accept(StringBuilder sb, String name) {
        if (sb.length() == 0) {
            sb.append(name);
        } else {
            sb.append(", ").append(name);
        }
    }
}
