/*
 * Handles the outcome of a rewarded ad and turns it into a Kotlin Result for the caller. done()
 * first reports the reward end to the wrapper's rewarded ad, then dismisses and clears the
 * wrapper's loading popup. After that it builds either a failure from the SDK error or a Triple of
 * balance, active count and limit, with each missing value read as 0. The boxed Result is always
 * passed to resultCallback, after the tracking and popup steps, whichever way it ends.
 */
package ad.reward;

import androidx.concurrent.futures.c_2;

import com.ld.ad.wrapper.mainlayer.LDSdkWrapper;
import com.ld.mediation.LDRewardedAd;
import com.ld.mediation.bean.LDAwardResult;
import com.ld.smile.internal.LDCallback;
import com.ld.smile.internal.LDException;
import com.lxj.xpopup.core.BasePopupView;

import app.log.ServiceLocator;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class RewardResultCallback implements LDCallback<Object, LDException> {

    public final LDSdkWrapper sdkWrapper;

    public final LDSdkWrapper.PopStrategyLifecycleWrapper popStrategy;

    public final Function1 resultCallback;

    public RewardResultCallback(LDSdkWrapper sdkWrapper, LDSdkWrapper.PopStrategyLifecycleWrapper popStrategy, Function1 resultCallback) {
        this.sdkWrapper = sdkWrapper;
        this.popStrategy = popStrategy;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void done(Object data, LDException error) {
        LDSdkWrapper wrapper = this.sdkWrapper;
        LDSdkWrapper.PopStrategyLifecycleWrapper strategy = this.popStrategy;
        // data may be null, for example when the SDK reports an error, so every later read of
        // result is null-guarded.
        LDAwardResult result = (LDAwardResult) data;
        Object outcome;
        // Tracking errors are caught and only logged, so a failure in the SDK's tracking can't
        // stop the popup dismissal or the result callback.
        try {
            RewardAdController helper = wrapper.adHelper;
            if (helper != null) {
                LDRewardedAd rewardAd = helper.rewardAd;
                if (rewardAd != null) {
                    rewardAd.trackRewardedEnd(helper.bidder, result, error);
                }
            }
        } catch (Throwable trackError) {
            c_2.c("ld-kit: trackRewardedEnd api has crash:", trackError.getMessage());
        }

        try {
            BasePopupView loadingPopup = strategy.loadingPopup;
            if (loadingPopup != null) {
                loadingPopup.smartDismiss();
            }
        } catch (Exception dismissError) {
            dismissError.printStackTrace();
        } finally {
            // The popup reference is cleared even when dismissal throws, so a later callback won't
            // dismiss a stale popup.
            strategy.loadingPopup = null;
        }

        try {
            // Rethrowing inside the try sends the SDK error to the catch below, which wraps it as
            // a failed Result.
            if (error != null) {
                throw error;
            }

            String balanceText = result != null ? result.getBalance() : null;
            Integer rewardTime = result != null ? result.getRewardTime() : null;
            Integer limitTime = result != null ? result.getLimitTime() : null;
            ServiceLocator.logBusiness("main-layer sdk 2.0 | balance:" + balanceText + ", activeCount: " + rewardTime + ", limit:" + limitTime);
            String balanceString;
            Long parsedBalance;
            long balance;
            // The balance arrives as text and must parse as a whole number, or it becomes 0: "120"
            // gives 120, while "12.5", "" or null give 0.
            if (result != null && (balanceString = result.getBalance()) != null
                    && (parsedBalance = StringsKt.toLongOrNull(balanceString)) != null) {
                balance = parsedBalance;
            } else {
                balance = 0L;
            }

            int activeCount;
            Integer rewardTimeValue;
            if (result != null && (rewardTimeValue = result.getRewardTime()) != null) {
                activeCount = rewardTimeValue;
            } else {
                activeCount = 0;
            }

            int limit = 0;
            if (result != null) {
                Integer limitTimeValue = result.getLimitTime();
                if (limitTimeValue != null) {
                    limit = limitTimeValue;
                }
            }

            // On success the Result holds the bare Triple, so it carries Long balance, Integer
            // activeCount and Integer limit in that order.
            outcome = Result.constructor_impl(new Triple<>(balance, activeCount, limit));
        } catch (Throwable failure) {
            outcome = Result.constructor_impl(ResultKt.createFailure(failure));
        }

        if (Result.isSuccess_impl(outcome)) {
            Triple triple = (Triple) outcome;
            ServiceLocator.logBusiness("main-layer sdk 2.0 ad-reward success");
            Result.constructor_impl(triple);
        }

        if (Result.exceptionOrNull_impl(outcome) != null) {
            // The code and message come from the SDK error, so both log as null if the failure
            // came from another exception.
            Integer errorCode = error != null ? Integer.valueOf(error.getErrorCode()) : null;
            String errorMessage = error != null ? error.getMessage() : null;
            ServiceLocator.logBusiness("ldMainLayer ad-reward failed:" + errorCode + " " + errorMessage);
            if (error != null) {
                ServiceLocator.logBusiness("ldMainLayer ad-reward json err!");
                Result.constructor_impl(ResultKt.createFailure(error));
            } else {
                Result.constructor_impl(null);
            }
        }

        Result boxed = Result.box_impl(outcome);
        // The caller receives the boxed Result and must check success or failure itself.
        this.resultCallback.invoke(boxed);
    }
}
