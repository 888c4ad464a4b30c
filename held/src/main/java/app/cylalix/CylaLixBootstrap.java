/*
 * Performs one-time setup of the measurement library from any Context. It stores the application
 * Context in several static holders, caches the display density and window manager, and attaches a
 * new session manager to the library singleton. The initHolder.initialized flag gates the setup,
 * so after the first call later calls only reach the null check.
 */
package app.cylalix;

import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

import omcontext.ContextHolder;
import omsession.AdSessionManager;
import omsession.Logger2;
import omutils.AdSessionValidator;
import omutils.DisplayMetricsHolder;

public final class CylaLixBootstrap {
    /**
     * Process-wide flag holder. The flag is set to true before any setup step runs, so setup is
     * never attempted again even if a step below throws.
     */
    public static final CylaLixHolder initHolder = new CylaLixHolder();

    public static void initialize(Context context) {
        // Only the application Context is passed on below. Each static holder gets this
        // process-lifetime object rather than the Activity or Service that was passed in.
        Context appContext = context.getApplicationContext();

        AdSessionValidator.requireNonNull(appContext, "Application Context cannot be null");

        if (!initHolder.initialized) {
            initHolder.initialized = true;

            com.iab.omid.library.bigosg.b.a_2 omid = com.iab.omid.library.bigosg.b.a_2.a();
            Logger2 logger = omid.b;

            io.michaelrocks.libphonenumber.android.b_2 baseObj = new io.michaelrocks.libphonenumber.android.b_2();
            // The no-argument Handler binds to the calling thread's Looper and throws on a thread
            // without one. initialize must therefore first run on a Looper thread such as the main
            // thread.
            Handler handler = new Handler();
            AdSessionManager sessionManager = new AdSessionManager(handler, appContext, baseObj, omid);
            // The manager is stored on the same singleton whose logger was read above, so both
            // share that instance.
            omid.c = sessionManager;

            com.iab.omid.library.bigosg.b.b_2.f.a = appContext.getApplicationContext();

            WindowManager prevWm = DisplayMetricsHolder.windowManager;
            Context ctx = appContext;
            float density = ctx.getResources().getDisplayMetrics().density;
            DisplayMetricsHolder.density = density;
            Object systemSvc = ctx.getSystemService("window");
            DisplayMetricsHolder.windowManager = (WindowManager) systemSvc;

            ContextHolder.instance.context = appContext.getApplicationContext();
        }
    }
}
