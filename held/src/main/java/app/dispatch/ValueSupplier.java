/*
 * Supplies a value on each invoke, chosen by kind: a handler, a hashed one-off id, a CommentApi
 * service, a utility value, or a new MutableLiveData. Kinds 4 through 7, and any other value, each
 * return a fresh, empty LiveData. A caller that caches the first result therefore shares one
 * instance, while repeated invokes never do.
 */
package app.dispatch;

import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import app.api.ServiceFactory;
import com.ld.comment.CommentApi;
import com.ld.obdeza.pop.PopFreeTrialOrder;
import login.LoginManager2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {

    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }


    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Object handler = PopFreeTrialOrder.createMainHandler();
                return handler;
            case 1:
                {
                    // Joins the user id with the milliseconds since boot, so calls made at
                    // different moments hash different seeds; for example, uid 42 at 9000 ms gives
                    // the seed 42_9000.
                    String seed = LoginManager2.getInstance().getUid() + "_" + SystemClock.elapsedRealtime();
                    // Hex MD5 of the seed, empty when there is nothing to hash
                    String encoded;
                    if (seed != null && seed.length() != 0) {
                        // getBytes uses the platform default charset, so the digest is computed
                        // over that encoding of the seed.
                        byte[] bytes = seed.getBytes();
                        byte[] digest = null;
                        if (bytes != null && bytes.length > 0) {
                            try {
                                MessageDigest md5 = MessageDigest.getInstance("MD5");
                                md5.update(bytes);
                                digest = md5.digest();
                            } catch (NoSuchAlgorithmException e) {
                                // When this exception is thrown, digest stays null and is still
                                // passed to the encoder below.
                                e.printStackTrace();
                            }
                        }
                        encoded = com.blankj.utilcode.util.n0_2.a(digest);
                    } else {
                        encoded = "";
                    }
                    return encoded;
                }
            case 2:
                return (CommentApi) ServiceFactory.Companion.getInstance().create(CommentApi.class);
            case 3:
                return com.blankj.utilcode.util.k_2.a();
            case 4:
                return new MutableLiveData<>();
            case 5:
                return new MutableLiveData<>();
            case 6:
                return new MutableLiveData<>();
            default:
                return new MutableLiveData<>();
        }
    }

}
