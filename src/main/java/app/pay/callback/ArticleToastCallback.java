/*
 * Adapts a two-argument Kotlin function to show a toast on ArticleFragment. Only the second
 * argument, taken as the message, reaches the fragment.
 */
package app.pay.callback;

import com.ld.help.fragment.ArticleFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArticleToastCallback
        implements Function2 {
    private final ArticleFragment fragment;

    public ArticleToastCallback(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object toastCode, Object message) {
        // The first argument must be an Integer or null, otherwise this cast throws
        // ClassCastException.
        Integer isLike = (Integer) toastCode;
        String text = (String) message;
        // A null message is replaced with an empty string before showToast is called.
        if (text == null) {
            text = "";
        }
        this.fragment.showToast(text);
        // Kotlin callers of Function2 expect Unit rather than a Java null.
        return Unit.INSTANCE;
    }
}
