package app.actions;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.brireria.cloudphonenet.ui.pop.PopEvaluate;
import com.qiyukf.k6_2;
import com.qiyukf.v70;

import app.util.AppLogger;
import app.wallet3.WalletViewModel2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Holds two objects and serves as three unrelated callbacks: an OnCompleteListener, a k6_2.a_2 and
 * an RxJava Consumer. Each callback casts first and second to different types, so an instance
 * works only in the role its pair was built for.
 */
public final class PurchaseCompleteHandler implements OnCompleteListener, k6_2.a_2, Consumer {

    public final Object first;
    public final Object second;

    public PurchaseCompleteHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object a_5(Object incoming) {
        // Here first must be a HashSet and second an ArrayList; both are passed with incoming to
        // v70.a.
        return v70.a((HashSet) this.first, (ArrayList) this.second, incoming);
    }

    @Override
    public void accept(Object value) {
        WalletViewModel2 viewModel = (WalletViewModel2) this.first;
        Purchase purchase = (Purchase) this.second;
        Throwable error = (Throwable) value;
        AppLogger.log("sendNotifyPaySucceed return fail ----- ");
        if (error != null) {
            AppLogger.log("sendNotifyPaySucceed return fail -> " + error.getMessage());
        }
        // retryCount is raised before reportPaySucceed runs again with the same purchase, so that
        // call already sees the new count.
        viewModel.retryCount++;
        viewModel.reportPaySucceed(purchase);
    }

    @Override
    public void onComplete(Task task) {
        PopEvaluate.onReviewFlowComplete((FragmentActivity) this.first, (ReviewManager) this.second, task);
    }
}
