/*
 * Runnable carrying one web view and one script, so that OmidJsBridge.callBridge can post the
 * evaluation to the web view's handler thread.
 */
package app.omid;

import android.webkit.WebView;

public final class JavascriptEvaluationTask implements Runnable {
    public final WebView webView;
    public final String script;

    public JavascriptEvaluationTask(OmidJsBridge bridge, WebView webView, String script) {
        this.webView = webView;
        this.script = script;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OmidJsBridge.evaluateScript(this.webView, this.script);
    }
}
