// Stand-in for the account part of the business server, written for this project from the app's
// ApiLoginService and its beans (LoginBean, LoginBody, CheckCodeBody). It is no copy of the real
// server: phone accounts, the SMS codes it issues, sessions and pending deletions are kept in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Phone login and registration: {@code api/user/send/code} issues a six-digit code to a number,
 * {@code phone/sms/valid} and {@code phone/register} check it, {@code phone/login} checks the
 * password (the app sends its MD5), {@code phone/password/update} sets a new one for a number that
 * passed {@code sms/valid}, and
 * {@code login/invalid} / {@code login/invalid/cancel} mark and unmark an account for deletion;
 * the email sign-in and change-password pages and {@code user/login} with the page's session, QR codes of the PC client
 * ({@code qrcode-login}) and the lock-screen setting behind the trade password ({@code lock-screen}).
 */
public final class AccountRoutes {

    /** Error codes: no account for the number, wrong password, wrong code, number taken. */
    public static final int NO_ACCOUNT = 1001;
    public static final int WRONG_PASSWORD = 1002;
    public static final int WRONG_CODE = 1003;
    public static final int PHONE_TAKEN = 1004;
    /** The lock-screen call's wrong trade password (the page's "password error"). */
    public static final int WRONG_PASSWORD_LOCK = 1001;

    private static final Map<BusinessServer, AccountRoutes> INSTALLED = new WeakHashMap<>();

    /** One phone account. */
    static final class Account {
        String uid;
        String phone;
        String countryCode;
        String password;
        String token;
        int invalidStatus;
        String invalidDate;
        String email;
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final AtomicLong nextUid = new AtomicLong(100001);
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final java.util.Set<String> verified = ConcurrentHashMap.newKeySet();
    /** Email accounts of the web sign-in pages, by email. */
    private final Map<String, Account> emails = new ConcurrentHashMap<>();
    /** QR codes shown by the PC client: uuid to the uid that confirmed it ("" while open). */
    private final Map<String, String> qrCodes = new ConcurrentHashMap<>();
    /** Each user's lock-screen setting (1 locked). */
    private final Map<String, Integer> lockScreens = new ConcurrentHashMap<>();

    static void install(BusinessServer server) {
        AccountRoutes routes = new AccountRoutes();
        synchronized (INSTALLED) {
            INSTALLED.put(server, routes);
        }
        server.route("api/user/send/code", r -> {
            String code = String.format("%06d", routes.random.nextInt(1000000));
            routes.codes.put(key(r.param("code"), r.param("phone")), code);
            return BusinessServer.ok("null");
        });
        server.route("api/user/phone/sms/valid", r -> {
            JsonObject body = routes.json(r);
            String number = key(str(body, "code"), str(body, "phone"));
            if (!routes.codeMatches(str(body, "code"), str(body, "phone"), str(body, "verifyCode"))) {
                return BusinessServer.error(WRONG_CODE, "Wrong verification code");
            }
            routes.codes.remove(number);
            routes.verified.add(number);
            return BusinessServer.ok("null");
        });
        server.route("api/user/phone/register", r -> {
            JsonObject body = routes.json(r);
            String country = str(body, "code");
            String phone = str(body, "phone");
            if (!routes.codeMatches(country, phone, str(body, "verifyCode"))) {
                return BusinessServer.error(WRONG_CODE, "Wrong verification code");
            }
            if (routes.accounts.containsKey(key(country, phone))) {
                return BusinessServer.error(PHONE_TAKEN, "This number is already registered");
            }
            routes.codes.remove(key(country, phone));
            Account account = routes.add(country, phone, str(body, "password"));
            return BusinessServer.ok(routes.loginBean(account, 0));
        });
        server.route("api/user/phone/login", r -> {
            JsonObject body = routes.json(r);
            Account account = routes.accounts.get(key(str(body, "code"), str(body, "phone")));
            if (account == null) {
                return BusinessServer.error(NO_ACCOUNT, "No account for this number");
            }
            if (!account.password.equals(str(body, "password"))) {
                return BusinessServer.error(WRONG_PASSWORD, "Wrong password");
            }
            account.token = UUID.randomUUID().toString();
            return BusinessServer.ok(routes.loginBean(account, 1));
        });
        server.route("api/user/phone/password/update", r -> {
            JsonObject body = routes.json(r);
            String number = key(str(body, "code"), str(body, "phone"));
            Account account = routes.accounts.get(number);
            if (account == null) {
                return BusinessServer.error(NO_ACCOUNT, "No account for this number");
            }
            if (!routes.verified.remove(number)) {
                return BusinessServer.error(WRONG_CODE, "Verify the number first");
            }
            account.password = str(body, "password");
            account.token = null;
            return BusinessServer.ok("true");
        });
        // The email sign-in page (under the web base): its script posts the form to submit and hands
        // the session to the app's bridge (androidBridge.loginInfo); register=1 makes the account.
        server.route("web/mobile/emailLogin", r -> "<html><body><form id=f><input name=email>"
                + "<input name=password type=password><input name=register type=hidden value=0>"
                + "<button>OK</button></form><p id=msg></p><script>f.onsubmit=function(){"
                + "fetch('emailLogin/submit',{method:'POST',body:new URLSearchParams(new FormData(f))})"
                + ".then(function(r){return r.json()}).then(function(a){if(a.code==0)androidBridge.loginInfo("
                + "a.data.uid,a.data.token,a.data.email,f.password.value);else msg.textContent=a.msg});"
                + "return false}</script></body></html>");
        server.route("web/mobile/emailLogin/submit", routes::emailSubmit);
        // The change-password page: old and new password of the email account, then the bridge's changePwd.
        server.route("web/mobile/forgotPwd", r -> "<html><body><form id=f><input name=email value=\""
                + (r.param("email") == null ? "" : r.param("email")) + "\"><input name=oldPassword type=password>"
                + "<input name=password type=password><button>OK</button></form><p id=msg></p><script>"
                + "f.onsubmit=function(){fetch('forgotPwd/submit',{method:'POST',body:new URLSearchParams("
                + "new FormData(f))}).then(function(r){return r.json()}).then(function(a){if(a.code==0)"
                + "androidBridge.changePwd();else msg.textContent=a.msg});return false}</script></body></html>");
        server.route("web/mobile/forgotPwd/submit", r -> {
            Account account = r.param("email") == null ? null : routes.emails.get(r.param("email"));
            if (account == null) {
                return BusinessServer.error(NO_ACCOUNT, "No account for this email");
            }
            if (!account.password.equals(r.param("oldPassword"))) {
                return BusinessServer.error(WRONG_PASSWORD, "Wrong password");
            }
            account.password = r.param("password");
            account.token = null;
            return BusinessServer.ok("true");
        });
        // Business login with a platform session (pltUid and accessToken, as the email page handed them).
        server.route("api/user/login", r -> {
            Account account = routes.bySession(r.param("pltUid"), r.param("accessToken"));
            return account == null ? BusinessServer.error(NO_ACCOUNT, "Sign-in expired")
                    : BusinessServer.ok(routes.loginBean(account, 1));
        });
        server.route("api/rest/user/qrcode-login", r -> {
            String uuid = r.param("uuid");
            if (uuid == null || !"".equals(routes.qrCodes.get(uuid))) {
                return BusinessServer.error(WRONG_CODE, "QR code expired");
            }
            routes.qrCodes.put(uuid, r.param("uid"));
            return BusinessServer.ok("null");
        });
        server.route("api/rest/user/lock-screen", r -> {
            String kept = server.phones.tradePasswords.get(r.param("uid"));
            if (kept == null || !kept.equals(r.param("tradePwd"))) {
                return BusinessServer.error(WRONG_PASSWORD_LOCK, "wrong trade password");
            }
            routes.lockScreens.put(r.param("uid"), Integer.parseInt(r.param("lockScreen")));
            return BusinessServer.ok("true");
        });
        // The global data carries the user's lock-screen setting (over what the pay routes put in it).
        BusinessServer.Route globalData = server.routeOf("api/rest/sys/global-data");
        server.route("api/rest/sys/global-data", r -> (globalData != null ? globalData.answer(r)
                : BusinessServer.ok(server.data("api/rest/sys/global-data")))
                .replace("\"lockScreen\":0", "\"lockScreen\":" + routes.lockScreen(String.valueOf(r.param("uid")))));
        // Deleting the account needs no phones and an empty wallet.
        server.route("api/rest/user/invalid/check", r -> {
            String uid = r.param("uid");
            JsonObject check = new JsonObject();
            check.addProperty("checkDevice", server.phones.devices.values().stream().noneMatch(d -> uid.equals(d.uid)));
            check.addProperty("checkWallet", PayRoutes.of(server).balance(uid) == 0);
            return BusinessServer.ok(check.toString());
        });
        // The account SDK's host (user/…, which the ld.user.baseUrl setting points here), in the
        // SDK's envelope (code 200): it mails codes to an email (the pay routes keep them) and checks one.
        server.route("user/sendEmail", r -> {
            PayRoutes.of(server).issueEmailCode(str(routes.json(r), "email"));
            return "{\"code\":200,\"message\":\"success\",\"data\":null}";
        });
        server.route("user/verifyEmailVerifyCode", r -> PayRoutes.of(server).codeMatches(str(routes.json(r), "email"),
                str(routes.json(r), "code")) ? "{\"code\":200,\"message\":\"success\",\"data\":null}"
                : "{\"code\":" + WRONG_CODE + ",\"message\":\"Wrong verification code\",\"data\":null}");
        // A third-party (Google, Facebook, LINE) account binds an email with the code mailed to it
        // and a password, which then signs in on the email page; update-bind moves it to another email.
        server.route("api/user/third/bind", r -> routes.thirdBind(PayRoutes.of(server), r, true));
        server.route("api/user/third/update-bind", r -> routes.thirdBind(PayRoutes.of(server), r, false));
        server.route("api/user/login/invalid", r -> routes.markDeletion(r, true));
        server.route("api/user/login/invalid/cancel", r -> routes.markDeletion(r, false));
    }

    /** The routes installed on {@code server}. */
    public static AccountRoutes of(BusinessServer server) {
        synchronized (INSTALLED) {
            return INSTALLED.get(server);
        }
    }

    /** Adds a phone account as a registration does; {@code passwordMd5} as the app sends it. */
    public String register(String countryCode, String phone, String passwordMd5) {
        return add(countryCode, phone, passwordMd5).uid;
    }

    private synchronized Account add(String countryCode, String phone, String passwordMd5) {
        Account account = new Account();
        account.uid = Long.toString(nextUid.getAndIncrement());
        account.countryCode = countryCode;
        account.phone = phone;
        account.password = passwordMd5;
        account.token = UUID.randomUUID().toString();
        accounts.put(key(countryCode, phone), account);
        return account;
    }

    /** Adds an email account of the web sign-in page; returns its uid. */
    public String registerEmail(String email, String password) {
        Account account = add("", email, password);
        account.email = email;
        emails.put(email, account);
        return account.uid;
    }

    /** The session token last issued to {@code uid} (as a login hands it to the app), or null. */
    public String token(String uid) {
        Account account = null;
        for (Account a : accounts.values()) {
            if (a.uid.equals(uid)) {
                account = a;
            }
        }
        return account == null ? null : account.token;
    }

    /** Whether the account of {@code uid} is marked for deletion. */
    public boolean deletionPending(String uid) {
        for (Account a : accounts.values()) {
            if (a.uid.equals(uid)) {
                return a.invalidStatus == 1;
            }
        }
        return false;
    }

    /** A QR code the PC client shows (its uuid), open until a signed-in phone confirms it. */
    public String showQrCode() {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        qrCodes.put(uuid, "");
        return uuid;
    }

    /** The uid that confirmed the QR code, "" while open, null if unknown. */
    public String qrLogin(String uuid) {
        return qrCodes.get(uuid);
    }

    /** The user's lock-screen setting kept by the server (0 if never set). */
    public int lockScreen(String uid) {
        return lockScreens.getOrDefault(uid, 0);
    }

    private String emailSubmit(BusinessServer.Request r) {
        String email = r.param("email");
        Account account = email == null ? null : emails.get(email);
        if ("1".equals(r.param("register"))) {
            if (account != null) {
                return BusinessServer.error(PHONE_TAKEN, "This email is already registered");
            }
            registerEmail(email, r.param("password"));
            account = emails.get(email);
        }
        if (account == null) {
            return BusinessServer.error(NO_ACCOUNT, "No account for this email");
        }
        if (!account.password.equals(r.param("password"))) {
            return BusinessServer.error(WRONG_PASSWORD, "Wrong password");
        }
        account.token = UUID.randomUUID().toString();
        JsonObject session = new JsonObject();
        session.addProperty("uid", account.uid);
        session.addProperty("token", account.token);
        session.addProperty("email", email);
        return BusinessServer.ok(session.toString());
    }

    private synchronized String thirdBind(PayRoutes pay, BusinessServer.Request r, boolean bind) {
        String uid = r.param("uid"), email = r.param("bindLoginEmail");
        if (!pay.codeMatches(email, r.param("emailCode"))) {
            return BusinessServer.error(WRONG_CODE, "Wrong verification code");
        }
        if (emails.containsKey(email)) {
            return BusinessServer.error(PHONE_TAKEN, "This email is already registered");
        }
        Account account = emails.values().stream().filter(a -> a.uid.equals(uid)).findFirst().orElse(null);
        if ((account == null) != bind) {
            return BusinessServer.error(NO_ACCOUNT, bind ? "An email is bound already" : "No email is bound");
        }
        pay.useCode(email);
        if (bind) {
            account = new Account();
            account.uid = uid;
            account.password = r.param("bindEmailPwd");
        } else {
            emails.remove(account.email);
        }
        account.email = email;
        emails.put(email, account);
        JsonObject result = new JsonObject();
        result.addProperty("bindLoginEmail", email);
        return BusinessServer.ok(result.toString());
    }

    /** The email bound to {@code uid} (a third-party account's, or an email account's), or null. */
    public String boundEmail(String uid) {
        return emails.values().stream().filter(a -> a.uid.equals(uid)).map(a -> a.email).findFirst().orElse(null);
    }

    /** The code last sent to the number, as the user reads it in the SMS; null if none is open. */
    public String sentCode(String countryCode, String phone) {
        return codes.get(key(countryCode, phone));
    }

    /** The password (MD5) kept for the number, or null without an account. */
    public String password(String countryCode, String phone) {
        Account account = accounts.get(key(countryCode, phone));
        return account == null ? null : account.password;
    }

    private String markDeletion(BusinessServer.Request r, boolean pending) {
        Account account = bySession(r.param("uid"), r.param("token"));
        if (account == null) {
            return BusinessServer.error(NO_ACCOUNT, "Not signed in");
        }
        account.invalidStatus = pending ? 1 : 0;
        account.invalidDate = pending ? new java.text.SimpleDateFormat("yyyy-MM-dd")
                .format(new java.util.Date(System.currentTimeMillis() + 15L * 24 * 3600 * 1000)) : null;
        if (!pending) {
            return BusinessServer.ok("true");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("invalidStatus", account.invalidStatus);
        bean.addProperty("invalidDate", account.invalidDate);
        return BusinessServer.ok(bean.toString());
    }

    private boolean codeMatches(String countryCode, String phone, String code) {
        String sent = codes.get(key(countryCode, phone));
        return sent != null && sent.equals(code);
    }

    private Account bySession(String uid, String token) {
        for (Account account : accounts.values()) {
            if (account.uid.equals(uid) && token != null && token.equals(account.token)) {
                return account;
            }
        }
        return null;
    }

    private String loginBean(Account account, int status) {
        JsonObject bean = new JsonObject();
        bean.addProperty("uid", account.uid);
        bean.addProperty("token", account.token);
        bean.addProperty("uname", account.email != null ? account.email : "+" + account.countryCode + " " + account.phone);
        bean.addProperty("phone", account.phone);
        bean.addProperty("countryCode", account.countryCode);
        bean.addProperty("status", status);
        bean.addProperty("invalidStatus", account.invalidStatus);
        bean.addProperty("invalidDate", account.invalidDate);
        return bean.toString();
    }

    private JsonObject json(BusinessServer.Request r) {
        JsonObject body = r.body == null || r.body.isEmpty() ? null : gson.fromJson(r.body, JsonObject.class);
        return body == null ? new JsonObject() : body;
    }

    private static String str(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private static String key(String countryCode, String phone) {
        return countryCode + ":" + phone;
    }
}
