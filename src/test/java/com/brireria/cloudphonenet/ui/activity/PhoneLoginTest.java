package com.brireria.cloudphonenet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncryptUtils;
import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.brireria.cloudphonenet.ui.view.CountryBottomSheet;
import com.brireria.cloudphonenet.ui.view.LightBottomBar;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.cph.gl.R;
import com.ld.obdeza.activity.ObdeZaBuyNewActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.route.LoginIntentHolder;
import login.LoginManager2;
import standin.AccountRoutes;

/**
 * Guest mode and the phone account: a guest's tap on the Mine tab parks the tab and
 * opens the login screen, and signing in there by phone, or registering, resumes on the Mine tab (a
 * parked shop opens with its source); the country picked in the sheet; a new password after the
 * number is verified.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class PhoneLoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** Each test starts signed out, as a fresh install does (the session manager outlives a test's app). */
    @Before
    public void signedOut() {
        LoginManager2.getInstance().clearLoginSession();
    }

    /** The activity of the next started intent of {@code type}, created from that intent. */
    static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent intent;
        while ((intent = Poll.nextStarted()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        throw new AssertionError("not started: " + type.getName() + " " + ShadowToast.getTextOfLatestToast() + " " + AppStart.server.requests());
    }

    /** Opens the phone login page from the login screen's phone button. */
    static LoginMobileActivity openPhoneLogin(LoginActivity login) {
        login.findViewById(R.id.iv_mobile).performClick();
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(LoginMobileActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginMobileActivity.class, intent).setup().get();
    }

    static String countryCode(LoginMobileActivity mobile) {
        return Integer.toString(mobile.getCountryCodeManager().getSelectedCountry().getCountryCode());
    }

    static String md5(String password) {
        return EncryptUtils.encryptMD5ToString(password).toLowerCase(Locale.ROOT);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aGuestTapOnMineSignsInByPhoneAndResumesOnTheMineTab() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        main.findViewById(R.id.view_tab4).performClick();
        assertNotNull(LoginIntentHolder.INSTANCE.getPendingAction());
        LoginActivity login = next(LoginActivity.class);

        LoginMobileActivity mobile = openPhoneLogin(login);
        AccountRoutes accounts = AccountRoutes.of(AppStart.server);
        String uid = accounts.register(countryCode(mobile), "81234567", md5("secret12"));
        type(mobile, R.id.et_phone, "81234567");
        type(mobile, R.id.et_pwd, "secret12");
        mobile.findViewById(R.id.tv_login).performClick();
        Poll.until(() -> mobile.isFinishing() && login.isFinishing() && uid.equals(LoginManager2.getInstance().getUid()));

        assertTrue(mobile.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(uid, LoginManager2.getInstance().getUid());
        Intent resumed = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(i.getComponent().getClassName())) {
                resumed = i;
            }
        }
        assertNotNull(resumed);
        new Instrumentation().callActivityOnNewIntent(main, resumed);
        assertEquals(LightBottomBar.Tab.TAB_MINE, main.bottomBar.getCurrentTab());
        assertEquals(3, main.viewPager.getCurrentItem());
        assertEquals(null, LoginIntentHolder.INSTANCE.getPendingAction());
        // the Mine header, built for the guest, now names the user
        AppStart.settle();
        TextView header = main.getPagerFragments().get(3).requireView().findViewById(R.id.tv_phone);
        assertEquals("ID " + uid, header.getText().toString());
    }

    @Test
    public void aGuestTapOnTheHomeBuyButtonSignsInAndTheShopOpensWithItsSource() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        main.getPagerFragments().get(0).requireView().findViewById(com.ld.obdeza.R.id.buy).performClick();
        LoginActivity login = next(LoginActivity.class);

        LoginMobileActivity mobile = openPhoneLogin(login);
        String uid = AccountRoutes.of(AppStart.server).register(countryCode(mobile), "82345678", md5("secret12"));
        type(mobile, R.id.et_phone, "82345678");
        type(mobile, R.id.et_pwd, "secret12");
        mobile.findViewById(R.id.tv_login).performClick();
        Intent shop = null;
        for (Intent i; shop == null && (i = Poll.nextStarted()) != null; ) {
            if (ObdeZaBuyNewActivity.class.getName().equals(i.getComponent().getClassName())) {
                shop = i;
            }
        }

        assertNotNull("the shop did not open", shop);
        assertEquals("home_renew_non", shop.getStringExtra("source"));
        assertEquals(uid, LoginManager2.getInstance().getUid());
        assertTrue(login.isFinishing());
    }

    @Test
    public void theCountryPickedInTheSheetFillsThePrefixAndSignsInWithItsCode() throws Exception {
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        LoginMobileActivity mobile = openPhoneLogin(Robolectric.buildActivity(LoginActivity.class).setup().get());
        String uid = AccountRoutes.of(AppStart.server).register("60", "123456789", md5("secret12"));
        mobile.getCountryCodeManager().getPrefixView().performClick();
        AppStart.settle();
        CountryBottomSheet sheet = (CountryBottomSheet) mobile.getSupportFragmentManager().findFragmentByTag("tag-country-picker");
        sheet.getMBinding().searchView.setQuery("Malaysia", false);
        Poll.until(() -> sheet.getAdapter().getItems().size() == 1);
        RecyclerView list = sheet.getMBinding().resultList;
        list.measure(0, 0);
        list.layout(0, 0, 720, 1520);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.settle();
        assertEquals("+60", mobile.getCountryCodeManager().getPrefixView().getText().toString());

        type(mobile, R.id.et_phone, "123456789");
        type(mobile, R.id.et_pwd, "secret12");
        mobile.findViewById(R.id.tv_login).performClick();
        Poll.until(() -> uid.equals(LoginManager2.getInstance().getUid()));
        assertEquals(uid, LoginManager2.getInstance().getUid());
    }

    @Test
    public void aWrongPasswordStaysOnThePageWithTheServersMessageAndAnEmptyNumberCannotSubmit() throws Exception {
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        LoginMobileActivity mobile = openPhoneLogin(Robolectric.buildActivity(LoginActivity.class).setup().get());
        AccountRoutes.of(AppStart.server).register(countryCode(mobile), "91234567", md5("right-one"));

        type(mobile, R.id.et_phone, "");
        type(mobile, R.id.et_pwd, "wrong-one");
        assertFalse(mobile.findViewById(R.id.tv_login).isEnabled());

        type(mobile, R.id.et_phone, "91234567");
        ShadowToast.reset();
        mobile.findViewById(R.id.tv_login).performClick();
        // the screen's own toast comes last, so any toast before it has been shown by then
        String failed = mobile.getString(R.string.login_fail);
        Poll.until(() -> ShadowToast.shownToastCount() > 0 && ShadowToast.getTextOfLatestToast().startsWith(failed));

        assertFalse(mobile.isFinishing());
        assertFalse(LoginManager2.getInstance().isLogged());
        assertEquals(failed + "Wrong password", ShadowToast.getTextOfLatestToast());
        // the refusal is told once, by the screen, not also by the request
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aGuestRegistersWithTheSmsCodeAndLandsOnTheMineTab() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        main.findViewById(R.id.view_tab4).performClick();
        LoginActivity login = next(LoginActivity.class);
        // the phone page's "register" link asks first (PopRegisterTip), then opens registration
        LoginMobileActivity mobile = openPhoneLogin(login);
        TextView footer = mobile.findViewById(R.id.footerText);
        ClickableSpan[] links = ((Spanned) footer.getText()).getSpans(0, footer.length(), ClickableSpan.class);
        links[links.length - 1].onClick(footer);
        Poll.until(() -> mobile.getWindow().getDecorView().findViewById(R.id.tv_register_tip_go).isShown());
        mobile.getWindow().getDecorView().findViewById(R.id.tv_register_tip_go).performClick();
        RegisterActivity register = next(RegisterActivity.class);
        String country = Integer.toString(register.getCountryCodeHelper().getSelectedCountry().getCountryCode());
        type(register, R.id.et_phone, "61234567");
        register.findViewById(R.id.tv_got).performClick();
        AccountRoutes accounts = AccountRoutes.of(AppStart.server);
        Poll.until(() -> accounts.sentCode(country, "61234567") != null);
        String code = accounts.sentCode(country, "61234567");
        assertNotNull(code);

        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_pwd, "secret12");
        register.findViewById(R.id.tv_register).performClick();
        Poll.until(() -> ShadowToast.getTextOfLatestToast().endsWith("Wrong verification code"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Wrong verification code"));
        assertEquals(2, ShadowToast.shownToastCount()); // the sent code's "Succeeded", then one for the wrong code
        assertFalse(LoginManager2.getInstance().isLogged());

        type(register, R.id.et_code, code);
        register.findViewById(R.id.tv_register).performClick();
        Poll.until(() -> register.isFinishing() && LoginManager2.getInstance().isLogged());
        assertTrue(register.isFinishing());
        assertTrue(LoginManager2.getInstance().isLogged());
        assertEquals(md5("secret12"), accounts.password(country, "61234567"));
        // the screens close and the main screen opens again on the parked Mine tab
        assertTrue(main.isFinishing() && login.isFinishing());
        MainActivity again = next(MainActivity.class);
        assertEquals(LightBottomBar.Tab.TAB_MINE, again.bottomBar.getCurrentTab());
        assertEquals(3, again.viewPager.getCurrentItem());
    }

    @Test
    public void aVerifiedNumberSetsANewPasswordOnlyWhenBothEntriesMatch() throws Exception {
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        LauncherArouterHelper.launchVerifyPhone(3);
        VerifyPhoneActivity verify = next(VerifyPhoneActivity.class);
        String country = Integer.toString(verify.getCountryCodeHelper().getSelectedCountry().getCountryCode());
        AccountRoutes accounts = AccountRoutes.of(AppStart.server);
        accounts.register(country, "71234567", md5("old-secret"));
        type(verify, R.id.et_phone, "71234567");
        verify.findViewById(R.id.tv_got).performClick();
        Poll.until(() -> accounts.sentCode(country, "71234567") != null);
        type(verify, R.id.et_code, accounts.sentCode(country, "71234567"));
        verify.findViewById(R.id.tv_next).performClick();
        AppStart.settle();
        SetPasswordActivity set = next(SetPasswordActivity.class);

        type(set, R.id.et_pwd, "new-secret");
        type(set, R.id.et_pwd_new, "new-secreT");
        set.findViewById(R.id.tv_set).performClick();
        assertEquals(set.getString(R.string.com_password_diff), ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_pwd_new, "new-secret");
        set.findViewById(R.id.tv_set).performClick();
        Poll.until(() -> md5("new-secret").equals(accounts.password(country, "71234567"))
                && set.getString(R.string.str_reset_success).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(md5("new-secret"), accounts.password(country, "71234567"));
        assertEquals(set.getString(R.string.str_reset_success), ShadowToast.getTextOfLatestToast());
    }
}
