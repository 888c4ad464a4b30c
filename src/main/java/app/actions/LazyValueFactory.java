package app.actions;

import androidx.lifecycle.MutableLiveData;

import com.ld.comment.CommentApi;
import com.ld.mine.fragment.MineFragment;
import com.ld.obdeza.adapter.UploadAppAdapter;
import com.ld.obdeza.dialog.YunLeftDeviceAdapter;
import com.ld.obdeza.dialog.YunLeftDiUIDialog;
import com.brireria.cloudphonenet.LdApplication;
import com.brireria.cloudphonenet.ui.pop.PopEvaluate;

import app.api.ServiceFactory;
import app.observable.ObservableValue;

import kotlin.jvm.functions.Function0;

import login.LoginManager2;

/**
 * Lazy factory: type picks what invoke builds, and each call returns a new instance except where a
 * static call decides.
 */
public final class LazyValueFactory implements Function0 {

    public final int type;

    public LazyValueFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                Object createSuccessSource2;
                createSuccessSource2 = PopEvaluate.showGooglePlayFailure();
                return createSuccessSource2;
            case 1:
                Object createMultiAdapter;
                createMultiAdapter = MineFragment.createMultiAdapter();
                return createMultiAdapter;
            case 2:
                return new MutableLiveData();
            case 3:
                ObservableValue createResolver;
                createResolver = new ObservableValue<>();
                return createResolver;
            case 4:
                MutableLiveData reLogin;
                reLogin = new MutableLiveData<Boolean>();
                return reLogin;
            case 5:
                String getUid;
                // The initialized flag is read but not used.
                boolean initialized = LdApplication.initialized;
                getUid = LoginManager2.getInstance().getUid(); // uid
                // A null uid becomes an empty string, so callers never receive null.
                return getUid == null ? "" : getUid;
            case 6:
                Object service;
                // Builds the comment API through the default service factory each time it is
                // invoked.
                service = ServiceFactory.getDefault().createService(CommentApi.class);
                return service;
            case 7:
                YunLeftDeviceAdapter yunLeftDeviceAdapter;
                // PAGE_SIZE is read but not used; the adapter is built without it.
                int PAGE_SIZE = YunLeftDiUIDialog.initialValue;
                yunLeftDeviceAdapter = new YunLeftDeviceAdapter();
                return yunLeftDeviceAdapter;
            // Any type beyond 7, negatives included, gives an UploadAppAdapter.
            default:
                UploadAppAdapter uploadAppAdapter;
                uploadAppAdapter = new UploadAppAdapter();
                return uploadAppAdapter;
        }
    }
}
