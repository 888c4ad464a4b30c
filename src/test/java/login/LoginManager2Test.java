package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.log.ServiceLocator;

import com.ld.common.bean.LoginBean;
import com.ld.common.server.ILogServer;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;


/**
 * A login is kept in the key-value store: a later process (refresh re-reads the store) still sees
 * the session, and logging out clears it there too.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginManager2Test {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app, app.getFilesDir().getAbsolutePath() + "/save_config");
        // the log server that LdApplication registers is still held: a silent one here
        ServiceLocator.INSTANCE.registerServer(ILogServer.class, Proxy.newProxyInstance(
                ILogServer.class.getClassLoader(), new Class<?>[] {ILogServer.class}, (p, m, a) -> null));
    }

    @Test
    public void savedLoginSurvivesARestartAndLogoutClearsIt() {
        LoginManager2 manager = LoginManager2.getInstance();
        assertFalse(manager.isLogin());

        LoginBean bean = new LoginBean();
        bean.uid = "1001";
        bean.token = "t-1";
        bean.uname = null;
        bean.loginByType = 1;
        manager.saveLoginInfo(bean);
        manager.refresh();

        assertTrue(manager.isLogin());
        assertTrue(manager.hasCredentials());
        assertEquals("1001", manager.getUid());
        assertEquals("t-1", manager.getToken());
        assertEquals(1, manager.getLoginType());
        assertEquals("", manager.getUserName());

        manager.clearLoginSession();
        manager.refresh();
        assertFalse(manager.isLogin());
        assertEquals("", manager.getUid());
        assertEquals(-1, manager.getLoginType());
    }
}
