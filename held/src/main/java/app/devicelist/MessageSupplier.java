/*
 * Supplies one of several objects, chosen by the kind fixed at construction. Kinds 0 and 1 each
 * give a fresh empty MutableLiveData, kind 2 an ApiMessageService from the shared service factory,
 * and any other kind the banner adapter from DiscoveryFragment.
 */
package app.devicelist;

import androidx.lifecycle.MutableLiveData;

import app.api.ServiceFactory;
import com.ld.help.fragment.DiscoveryFragment;
import com.ld.message.api.ApiMessageService;

import kotlin.jvm.functions.Function0;

public final class MessageSupplier implements Function0 {

    public final int kind;

    public MessageSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {

        switch (kind) {
            case 0:
                return new MutableLiveData<>();

            case 1:
                return new MutableLiveData<>();

            case 2:
                return ServiceFactory.Companion.getInstance().createService(ApiMessageService.class);
        }

        return DiscoveryFragment.createBannerAdapter();
    }
}
