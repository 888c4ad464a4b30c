/*
 * Pairs a ServerListUIView and an AndroidVersionView under a LinearLayoutCompat root, so a caller
 * can reach both custom views directly. The constructor stores them and getRoot returns the root.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.view.AndroidVersionView;
import com.ld.obdeza.view.ServerListUIView;

public final class ServerInfoBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat rootLayout;
    @NonNull public final ServerListUIView serverList;
    @NonNull public final AndroidVersionView versionView;

    /**
     * Each parameter has its own type, so passing the arguments in the wrong order fails at
     * compile time.
     */
    public ServerInfoBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull ServerListUIView serverList, @NonNull AndroidVersionView versionView) {
        this.rootLayout = rootLayout;
        this.serverList = serverList;
        this.versionView = versionView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
