/*
 * Builds and runs OMID bridge calls in a web view. callBridge turns a method name and its
 * arguments into a guarded script that calls window.omidBridge only when it exists. It then runs
 * the script on the web view's thread, either directly or through a posted
 * JavascriptEvaluationTask, and evaluateScript does the actual evaluation on both paths.
 */
package app.omid;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.VisibleForTesting;

public final class OmidJsBridge {

    public static final OmidJsBridge instance = new OmidJsBridge();

    public static void evaluateScript(WebView webView, String script) {
        // A null web view or a null or empty script is ignored. If evaluateJavascript throws
        // IllegalStateException, the script is loaded as a javascript: URL instead.
        if (webView != null && !TextUtils.isEmpty(script)) {
            try {
                webView.evaluateJavascript(script, null);
            } catch (IllegalStateException e) {
                webView.loadUrl("javascript: " + script);
            }
        }
    }

    @VisibleForTesting
    public final void callBridge(WebView webView, String jsMethod, Object... args) {
        if (webView != null) {
            // For example, callBridge(view, "setState", "foregrounded", "s1") builds
            // if(window.omidBridge!==undefined){omidBridge.setState("foregrounded","s1")}.
            // Non-string arguments go in via toString, and null becomes the literal null.
            StringBuilder builder = new StringBuilder(128);
            builder.append("if(window.omidBridge!==undefined){omidBridge.");
            builder.append(jsMethod);
            builder.append("(");
            if (args.length > 0) {
                for (Object s : args) {
                    if (s == null) {
                        builder.append("null");
                    } else if (s instanceof String) {
                        String jsMethodArg = s.toString();
                        // JSON objects go in as they are, other strings are quoted
                        if (jsMethodArg.startsWith("{")) {
                            builder.append(jsMethodArg);
                        } else {
                            builder.append('\"').append(jsMethodArg).append('\"');
                        }
                    } else {
                        builder.append(s);
                    }
                    builder.append(",");
                }
                // Drops the comma left after the last argument; with no arguments this is skipped,
                // giving an empty call such as setState().
                builder.setLength(builder.length() - 1);
            }
            builder.append(")}");
            String jsScript = builder.toString();
            Handler handler = webView.getHandler();
            // Run on the web view's own thread when called from another one
            if (handler != null && Looper.myLooper() != handler.getLooper()) {
                handler.post(new JavascriptEvaluationTask(this, webView, jsScript));
            } else {
                evaluateScript(webView, jsScript);
            }
        }
    }
}
