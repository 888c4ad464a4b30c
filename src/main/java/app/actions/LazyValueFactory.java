/*
 * Function0 that builds a value chosen by an integer type each time invoke runs, for callers that
 * need a lazily supplied object. The LiveData, ObservableValue and adapter branches construct a
 * new instance on each call, so invoking twice gives two distinct objects there. Types above 7 all
 * return an UploadAppAdapter.
 */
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

public final class LazyValueFactory implements Function0 {

    public final int type;

    public LazyValueFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return PopEvaluate.showGooglePlayFailure();
            case 1:
                return MineFragment.createMultiAdapter();
            case 2:
                return new MutableLiveData();
            case 3:
                return new ObservableValue<>();
            case 4:
                return new MutableLiveData<Boolean>();
            case 5:
                String getUid;
                boolean initialized = LdApplication.initialized;
                getUid = LoginManager2.getInstance().getUid(); // uid
                // A null uid becomes an empty string, so case 5 never returns null.
                return getUid == null ? "" : getUid;
            case 6:
                // Case 6 asks the default ServiceFactory for a CommentApi implementation.
                return ServiceFactory.getDefault().createService(CommentApi.class);
            case 7:
                int PAGE_SIZE = YunLeftDiUIDialog.initialValue;
                return new YunLeftDeviceAdapter();
            default:
                return new UploadAppAdapter();
        }
    }
}
