package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ld.common.ui.view.AndroidVersionView;
import com.ld.obdeza.view.ServerListUIView;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Binding that holds a ServerListUIView and an AndroidVersionView inside a rounded linear root.
 */
public final class ServerInfoBinding2 implements ViewBinding {
    @NonNull
    public final RLinearLayout root;

    @NonNull
    public final ServerListUIView serverListView;

    @NonNull
    public final AndroidVersionView androidVersionView;

    public ServerInfoBinding2(@NonNull RLinearLayout root,
                              @NonNull ServerListUIView serverListView,
                              @NonNull AndroidVersionView androidVersionView) {
        // Both child views are stored as given; this constructor does no lookup.
        this.root = root;
        this.serverListView = serverListView;
        this.androidVersionView = androidVersionView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
