/*
 * Routes a view click to one of six actions chosen by the integer type fixed at construction.
 * onClick casts the stored target to the class that case expects, and every type outside 0 to 4
 * finishes a MyMessageActivity.
 */
package app.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ld.base.arch.base.android.BaseActivity;
import com.ld.message.MyMessageActivity;
import com.ld.mine.activity.AccountLogoutActivity;
import com.ld.mine.fragment.AccountLogoutFragment1;
import com.ld.obdeza.activity.CustomMachineSearchActivity;
import com.ld.obdeza.pop.PopIpProxyHelp;
import com.qiyukf.unicorn.widget.foldtextview.FoldSelfTextView;

import kotlin.jvm.functions.Function0;

public final class ClickRouter implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickRouter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                {
                    Fragment fragment = (AccountLogoutFragment1) target;
                    AccountLogoutActivity logoutActivity = null;
                    // requireActivity throws when the fragment is not attached; the catch turns
                    // that into a silent no-op instead of a crash.
                    try {
                        FragmentActivity activity = fragment.requireActivity();
                        if (activity instanceof AccountLogoutActivity) {
                            logoutActivity = (AccountLogoutActivity) activity;
                        }
                    } catch (Exception e) {}
                    // Only an AccountLogoutActivity host receives the back press; any other host
                    // leaves the click without effect.
                    if (logoutActivity != null) {
                        logoutActivity.onBackPressed();
                    }
                    return;
                }
            case 1:
                // The help popup's close click (nothing builds this case now; the popup sets its own).
                ((PopIpProxyHelp) target).dismiss();
                return;
            case 2:
                // Passes the target and the clicked view on to FoldSelfTextView.b.
                FoldSelfTextView.b((FoldSelfTextView) target, view);
                return;
            case 3:
                {
                    CustomMachineSearchActivity activity = (CustomMachineSearchActivity) target;
                    activity.onSearchClick();
                    return;
                }
            case 4:
                {
                    // Runs whatever Function0 was stored and discards what it returns.
                    Function0 function = (Function0) target;
                    function.invoke();
                    return;
                }
            default:
                {
                    BaseActivity activity = (MyMessageActivity) target;
                    activity.finish();
                    return;
                }
        }
    }
}
