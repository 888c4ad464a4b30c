/*
 * Opens one of two email flows when the view is clicked. The choice depends on the current login
 * bean from LoginManager2.
 */
package app.mine.listener;

import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.LoginBean;

import login.LoginManager2;

/**
 * Click listener that launches third-party email bind/change flow.
 */
public final class BindEmailClickListener implements android.view.View.OnClickListener {

    public BindEmailClickListener() {}

    @Override
    public void onClick(android.view.View v) {
        LoginBean loginBean = LoginManager2.getInstance().getLoginBean();
        // The change-bound-email flow opens only when a login bean exists and checkBindResult()
        // returns true. A null bean falls through to the plain bind flow.
        if (loginBean != null && loginBean.checkBindResult()) {
            LauncherArouterHelper.launchThirdChangeBindEmail();
        } else {
            LauncherArouterHelper.launchThirdBindEmail();
        }
    }
}
