// Stand-in for the RWidgetHelper library (com.ruffian.library.widget), written for this project from its callers.
package com.ruffian.library.widget.iface;

import com.ruffian.library.widget.helper.RBaseHelper;

/** Implemented by every R* view that carries a background/border/corner helper. */
public interface RHelper<T extends RBaseHelper> {
    T getHelper();
}
