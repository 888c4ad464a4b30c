/*
 * Receives the price list for the wallet, a list of CountryAmountData regions, each with grades
 * and their pay channels. On devices below API 24, every channel with purchase type "google" is
 * removed from every grade in place. It then logs a summary of the regions. Finally it posts the
 * list to customAmountsData paired with customPrice, or to countryAmountsData when no custom price
 * was requested.
 */
package app.wallet3;

import android.os.Build;
import android.util.Pair;

import app.log.ServiceLocator;

import com.ld.common.bean.CountryAmountData;
import com.ld.common.bean.Grade;
import com.ld.common.bean.PayChannel;
import com.ld.network.entity.Result;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public final class PayPriceListConsumer
        implements Consumer {
    private final WalletViewModel2 viewModel;
    /**
     * A value above 0 marks a custom-amount request. Zero or a negative value selects the regular
     * country amounts.
     */
    private final int customPrice;

    public PayPriceListConsumer(WalletViewModel2 viewModel,
                                int customPrice) {
        this.viewModel = viewModel;
        this.customPrice = customPrice;
    }

    @Override
    public final void accept(Object o) throws java.lang.Exception {
        int sdk;
        Iterator it;
        Result result = (Result) o;
        List regions = (List) result.data;

        // Filtering runs only when data is present and the SDK level is below 24. It changes
        // result.data itself, so the list posted below is the filtered one.
        if (regions != null && Build.VERSION.SDK_INT < 24) {
            sdk = Build.VERSION.SDK_INT;
            ServiceLocator.logInfo("filter google pay: api=" + sdk + ", hidden by low api");
            it = regions.iterator();
            while (true) {
                if (it.hasNext()) {
                    CountryAmountData amt = (CountryAmountData) it.next();
                    // Regions without grades and grades without a channel list are skipped rather
                    // than treated as errors.
                    if (amt.getGrades() != null) {
                        Iterator gIt = amt.getGrades().iterator();
                        while (gIt.hasNext()) {
                            Grade grade = (Grade) gIt.next();
                            List<PayChannel> channels = grade.getSupportPayChannels();
                            if (channels != null) {
                                Iterator pcIt = channels.iterator();
                                while (pcIt.hasNext()) {
                                    PayChannel ch = (PayChannel) pcIt.next();
                                    // The match ignores case, so "Google" and "GOOGLE" are removed
                                    // too. Iterator.remove avoids a
                                    // ConcurrentModificationException while the channel list is
                                    // being walked.
                                    if ("google".equalsIgnoreCase(ch.getInAppPurchaseType())) {
                                        pcIt.remove();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    break;
                }
            }
        }

        StringBuilder log = new StringBuilder();
        log.append("wallet payPriceList result, customPrice:");
        log.append(this.customPrice);
        log.append(", ");
        List regions2 = (List) result.data;
        // The summary gives each region's country code and grade count, plus the first grade's
        // price and channel code:type pairs. An example entry is "US:grades=2,firstPrice=..." and
        // then ",ch=none" when the first grade has no channels.
        if (regions2 != null && !regions2.isEmpty()) {
            StringBuilder detail = new StringBuilder();
            detail.append("regions=");
            detail.append(regions2.size());
            detail.append(" [");
            for (CountryAmountData amt2 : (List<CountryAmountData>) regions2) {
                detail.append(amt2.getCountryCode());
                detail.append(":grades=");
                List gradeList = amt2.getGrades();
                detail.append(gradeList != null ? gradeList.size() : 0);
                // Only the first grade is described, and a region with no grades logs just its
                // count.
                Grade g = (gradeList != null && !gradeList.isEmpty()) ? (Grade) gradeList.get(0) : null;
                if (g != null) {
                    detail.append(",firstPrice=");
                    detail.append(g.getPrice());
                    List<PayChannel> chs = g.getSupportPayChannels();
                    if (chs == null || chs.isEmpty()) {
                        detail.append(",ch=none");
                    } else {
                        detail.append(",ch=");
                        for (PayChannel ch2 : chs) {
                            detail.append(ch2.getPayChannelCode());
                            detail.append(":");
                            detail.append(ch2.getInAppPurchaseType());
                            detail.append(" ");
                        }
                    }
                }
                detail.append("; ");
            }
            detail.append("]");
            log.append(detail.toString());
        } else {
            log.append("regions=empty");
        }
        ServiceLocator.logInfo(log.toString());

        // postValue may be called off the main thread. A null data list is still posted as null in
        // either branch.
        if (this.customPrice > 0) {
            this.viewModel.customAmountsData.postValue(
                    new Pair(this.customPrice, (List) result.data));
        } else {
            this.viewModel.countryAmountsData.postValue(
                    (List) result.data);
        }
    }
}
