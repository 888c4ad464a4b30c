package com.brireria.cloudphonenet.ui.activity;

import static com.brireria.cloudphonenet.ui.activity.PhoneLoginTest.countryCode;
import static com.brireria.cloudphonenet.ui.activity.PhoneLoginTest.md5;
import static com.brireria.cloudphonenet.ui.activity.PhoneLoginTest.next;
import static com.brireria.cloudphonenet.ui.activity.PhoneLoginTest.openPhoneLogin;
import static com.brireria.cloudphonenet.ui.activity.PhoneLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.PayRecordsTest;
import com.brireria.cloudphonenet.Poll;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.brireria.cloudphonenet.ui.activity.manager.AccountManagerActivity;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.AccountBean;
import com.ld.common.server.IAccManagerServer;
import com.ld.cph.gl.R;
import com.ld.mine.activity.AccountLogoutActivity;
import com.ld.mine.activity.SettingActivity;
import com.qiyukf.unicorn.api.ServiceStandInActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import com.ld.common.bean.AccountState;
import app.layoutbinding.EmptyListBinding;
import app.log.ServiceLocator;
import login.LoginManager2;
import standin.AccountRoutes;

/**
 * Saved accounts, log-out and deletion: a saved phone account is switched to
 * (the list and the Mine header follow) or removed; log-out ends the session and a new login
 * reaches Home with the user's phones; deletion runs its steps and marks the account on the
 * server, and signing in again cancels it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AccountSwitchLogoutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Before
    public void signedOut() {
        LoginManager2.getInstance().clearLoginSession();
    }

    @Test
    public void tappingASavedPhoneAccountSignsItInAndTheListAndTheMineHeaderFollow() throws Exception {
        AccountRoutes accounts = AccountRoutes.of(AppStart.server);
        String first = accounts.register("65", "81110001", md5("first-pw"));
        String second = accounts.register("65", "81110002", md5("second-pw"));
        IAccManagerServer saved = (IAccManagerServer) ServiceLocator.INSTANCE.getService(IAccManagerServer.class);
        cache(saved, new AccountBean(first, "t-1", null, "", 6, "65", "81110001", "first-pw", true));
        cache(saved, new AccountBean(second, "t-2", null, "", 6, "65", "81110002", "second-pw", true));
        AppStart.signIn(first, "t-1");
        MainActivity main = (MainActivity) AppStart.launch();
        main.findViewById(R.id.view_tab4).performClick();
        AppStart.settle();
        TextView header = main.getPagerFragments().get(3).requireView().findViewById(R.id.tv_phone);
        assertEquals("ID " + first, header.getText().toString());

        LauncherArouterHelper.launchAccountManager();
        AccountManagerActivity manager = next(AccountManagerActivity.class);
        AppStart.settle();
        RecyclerView list = ((EmptyListBinding) manager.getBinding()).recyclerView;
        int row = waitForRow(manager, second);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1520);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        assertTrue(manager.getLoadingPopup().isShow());
        Poll.until(() -> manager.getLoadingPopup() == null && isMarked(manager, second));

        assertEquals(second, LoginManager2.getInstance().getUid());
        assertTrue(AppStart.server.requests().contains("api/user/phone/login"));
        assertEquals(null, manager.getLoadingPopup());
        assertTrue(isMarked(manager, second));
        assertFalse(isMarked(manager, first));
        assertEquals("ID " + second, header.getText().toString());
    }

    /** Whether the list marks {@code uid} as the signed-in account. */
    private static boolean isMarked(AccountManagerActivity manager, String uid) {
        int row = rowOf(manager, uid);
        return row >= 0 && ((AccountState) manager.getAdapter().getData().get(row)).isSelect();
    }

    @Test
    public void aSavedAccountIsRemovedFromItsDeleteIconInEditMode() throws Exception {
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        IAccManagerServer saved = (IAccManagerServer) ServiceLocator.INSTANCE.getService(IAccManagerServer.class);
        cache(saved, new AccountBean("100301", "t-1", null, "", 6, "65", "81110301", "first-pw", true));
        cache(saved, new AccountBean("100302", "t-2", null, "", 6, "65", "81110302", "second-pw", true));
        AppStart.signIn("100301", "t-1");
        LauncherArouterHelper.launchAccountManager();
        AccountManagerActivity manager = next(AccountManagerActivity.class);
        AppStart.settle();

        waitForRow(manager, "100302");
        manager.getBinding().titleText.performClick();
        AppStart.settle();
        RecyclerView list = ((EmptyListBinding) manager.getBinding()).recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 720, 1520);
        list.findViewHolderForAdapterPosition(rowOf(manager, "100302")).itemView.findViewById(R.id.iconTwo).performClick();
        AppStart.settle();
        DialogFragment ask = (DialogFragment) manager.getSupportFragmentManager().findFragmentByTag("AccountManagerActivity");
        assertEquals("Cancel", ((TextView) ask.getDialog().findViewById(R.id.btn_left)).getText().toString());
        assertEquals("Delete", ((TextView) ask.getDialog().findViewById(R.id.btn_right)).getText().toString());
        ask.getDialog().findViewById(R.id.btn_right).performClick();
        Poll.until(() -> rowOf(manager, "100302") == -1 && !isSaved(saved, "100302"));

        assertEquals(-1, rowOf(manager, "100302"));
        for (AccountBean bean : saved.queryLocalAccount()) {
            assertFalse(bean.getUid().equals("100302"));
        }
        assertEquals("100301", LoginManager2.getInstance().getUid());
    }

    @Test
    public void twoAccountsSavedOneRightAfterTheOtherAreBothKept() throws Exception {
        IAccManagerServer saved = (IAccManagerServer) ServiceLocator.INSTANCE.getService(IAccManagerServer.class);
        saved.cacheAccount(new AccountBean("100501", "t-1", null, "", 6, "65", "81110501", "first-pw", true));
        cache(saved, new AccountBean("100502", "t-2", null, "", 6, "65", "81110502", "second-pw", true));

        assertTrue(isSaved(saved, "100501"));
    }

    /** Saves {@code bean} and waits for the write (saves land off the calling thread). */
    private static void cache(IAccManagerServer saved, AccountBean bean) throws Exception {
        saved.cacheAccount(bean);
        assertTrue("not saved: " + bean.getUid(), Poll.until(() -> isSaved(saved, bean.getUid())));
    }

    private static boolean isSaved(IAccManagerServer saved, String uid) {
        List<AccountBean> beans = saved.queryLocalAccount();
        if (beans != null) {
            for (AccountBean bean : beans) {
                if (bean.getUid().equals(uid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row of {@code uid}, once the saved accounts (loaded off the main thread) are listed. */
    private static int waitForRow(AccountManagerActivity manager, String uid) throws Exception {
        assertTrue("not listed: " + uid + " of " + manager.getViewModel().getAccountList().size() + " loaded",
                Poll.until(() -> rowOf(manager, uid) >= 0));
        return rowOf(manager, uid);
    }

    private static int rowOf(AccountManagerActivity manager, String uid) {
        List<?> rows = manager.getAdapter().getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof AccountState && ((AccountState) rows.get(i)).getBean().getUid().equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void deletingTheAccountMarksItOnTheServerAndLoggingInAgainCancelsIt() throws Exception {
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        AccountRoutes accounts = AccountRoutes.of(AppStart.server);
        String country = countryCode(Robolectric.buildActivity(LoginMobileActivity.class).setup().get());
        String uid = accounts.register(country, "81110401", md5("leaving"));
        AppStart.signIn(uid, accounts.token(uid));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_delete_account).performClick();
        AccountLogoutActivity steps = next(AccountLogoutActivity.class);
        AppStart.settle();

        View agree = step(steps, 0);
        ((CompoundButton) agree.findViewById(R.id.cb_fal1_agree)).setChecked(true);
        agree.findViewById(R.id.rtv_fal1_apply).performClick();
        Poll.until(() -> steps.getBinding().viewPager.getCurrentItem() == 1);
        step(steps, 1).findViewById(R.id.rtv_fal2_next).performClick();
        Poll.until(() -> steps.getBinding().viewPager.getCurrentItem() == 2);
        assertEquals(2, steps.getBinding().viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        step(steps, 2).findViewById(R.id.rtv_fal3_next).performClick();
        Poll.until(() -> accounts.deletionPending(uid) && steps.getBinding().viewPager.getCurrentItem() == 3);

        assertTrue(accounts.deletionPending(uid));
        assertEquals(3, steps.getBinding().viewPager.getCurrentItem());

        // the result page's OK opens login; signing in again offers to cancel the deletion
        step(steps, 3).findViewById(R.id.tv_fal4_ok).performClick();
        LoginActivity login = next(LoginActivity.class);
        LoginMobileActivity mobile = openPhoneLogin(login);
        type(mobile, R.id.et_phone, "81110401");
        type(mobile, R.id.et_pwd, "leaving");
        mobile.findViewById(R.id.tv_login).performClick();
        View root = mobile.getWindow().getDecorView();
        Poll.until(() -> root.findViewById(R.id.action_title_dialog_title_text) != null
                && root.findViewById(R.id.action_title_dialog_title_text).isShown());
        root.findViewById(R.id.action_title_dialog_title_text).performClick();
        Poll.until(() -> !accounts.deletionPending(uid) && mobile.isFinishing() && login.isFinishing());

        assertFalse(accounts.deletionPending(uid));
        assertEquals(uid, LoginManager2.getInstance().getUid());
        assertTrue(mobile.isFinishing() && login.isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void aDeletionTheServerRefusesOffersCustomerServiceOnTheResultPage() throws Exception {
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        AppStart.signIn("100701", "t-7"); // a session the server does not know: it refuses the deletion
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_delete_account).performClick();
        AccountLogoutActivity steps = next(AccountLogoutActivity.class);
        AppStart.settle();
        View agree = step(steps, 0);
        ((CompoundButton) agree.findViewById(R.id.cb_fal1_agree)).setChecked(true);
        agree.findViewById(R.id.rtv_fal1_apply).performClick();
        Poll.until(() -> steps.getBinding().viewPager.getCurrentItem() == 1);
        step(steps, 1).findViewById(R.id.rtv_fal2_next).performClick();
        Poll.until(() -> steps.getBinding().viewPager.getCurrentItem() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        step(steps, 2).findViewById(R.id.rtv_fal3_next).performClick();
        Poll.until(() -> steps.getBinding().viewPager.getCurrentItem() == 3);

        TextView button = step(steps, 3).findViewById(R.id.tv_fal4_ok);
        assertEquals("Contact us", button.getText().toString());
        button.performClick();
        next(ServiceStandInActivity.class);
        assertFalse(steps.isFinishing());
    }

    /** The view of the deletion step shown at {@code index}. */
    private static View step(AccountLogoutActivity steps, int index) {
        assertEquals(index, steps.getBinding().viewPager.getCurrentItem());
        return steps.getItemsLazy().getValue().get(index).requireView();
    }

    @Test
    public void loggingOutInTheSettingsAndInAgainReachesHomeWithThePhones() throws Exception {
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        AppStart.signIn("100900", "t-9");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.rl_exit_login).performClick();
        AppStart.settle();
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("SettingActivity");
        dialog.getDialog().findViewById(R.id.btn_right).performClick();
        Poll.until(() -> !LoginManager2.getInstance().isLogged() && settings.isFinishing());

        assertFalse(LoginManager2.getInstance().isLogged());
        assertTrue(settings.isFinishing());
        LoginActivity login = next(LoginActivity.class);

        LoginMobileActivity mobile = openPhoneLogin(login);
        String uid = AccountRoutes.of(AppStart.server).register(countryCode(mobile), "81110901", md5("again-pw"));
        AppStart.server.phones.add(901, "Alpha", 1, uid);
        type(mobile, R.id.et_phone, "81110901");
        type(mobile, R.id.et_pwd, "again-pw");
        mobile.findViewById(R.id.tv_login).performClick();
        Poll.until(() -> login.isFinishing() && uid.equals(LoginManager2.getInstance().getUid()));
        MainActivity main = next(MainActivity.class);
        main.onWindowFocusChanged(true);
        View home = main.getPagerFragments().get(0).requireView();
        Poll.until(() -> PayRecordsTest.shows(home, "Alpha"));

        assertEquals(uid, LoginManager2.getInstance().getUid());
        assertTrue(PayRecordsTest.shows(home, "Alpha"));
    }
}
