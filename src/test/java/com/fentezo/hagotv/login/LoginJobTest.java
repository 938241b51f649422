package com.fentezo.hagotv.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvarex.hamo.R;
import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.framework.util.EulaPrefs;
import com.fentezo.hagotv.home.activity.MainActivity;
import com.fentezo.hagotv.login.activity.LoginActivity;
import com.fentezo.hagotv.settings.SettingActivity;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.vk.sdk.VKServiceActivity;
import com.yy.cim.CIM;
import com.yy.platform.loginlite.LoginliteHelper;
import com.yy.platform.loginlite.proto.ThirdloginReq;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import tv.athena.annotation.MessageBinding;
import tv.athena.auth.api.AuthLogoutHelper;
import tv.athena.auth.api.AuthManager;
import tv.athena.auth.api.event.KickOutEvent;
import tv.athena.auth.api.event.LoginSuccessEvent;
import tv.athena.auth.api.event.LogoutEvent;
import tv.athena.core.sly.SlyRegistry;
import tv.athena.service.api.SvcChannel;
import tv.athena.service.server.StandInServer;
import tv.athena.service.server.World;
import tv.athena.share.api.IShareListener;
import tv.athena.share.api.ShareFailResult;
import tv.athena.share.api.ShareManager;
import tv.athena.share.api.ShareProduct;
import tv.athena.share.api.model.ShareMediaContent;
import tv.athena.share.api.model.ShareTextContent;
import tv.athena.thirdparty.api.ThirdPartyManager;
import tv.athena.thirdparty.impl.instagram.InstagramAuthActivity;

/**
 * The sign-in job under the app's own start (manifest's HagotvApplication, stand-in server behind
 * the channel): the login screen as the splash opens it, Twitter chosen (its stand-in hands back a
 * token), the login server turns the Twitter account into a uid and a login token, the auth service
 * logs that user in and the screen goes on home; then logout from the settings screen, and a
 * sign-in of the same account on another device kicking this one out. Phone sign-in: a wrong SMS code
 * shows the wrong-code message, the code the server sent signs the phone's user in. The other third
 * parties: VK's SDK set up by the app's start, Google's and Instagram's logins reached.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private final Events events = new Events();

    @Before
    public void setUp() {
        TestDevice.prepare();
        logOutIfLoggedIn();
        SlyRegistry.register(events);
    }

    @After
    public void tearDown() {
        SlyRegistry.unregister(events);
        logOutIfLoggedIn();
        EulaPrefs.setPrivacyAccepted(true);
    }

    /**
     * The auth service and the agreement flag live in static state for the whole run (as in one
     * process): each test starts, and leaves the next one, logged out with the agreement unticked.
     */
    private static void logOutIfLoggedIn() {
        shadowOf(Looper.getMainLooper()).idle();
        if (AuthManager.isLogin()) {
            AuthLogoutHelper.logout();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A logout closes the IM library on its own thread, whose queue the test's end empties: wait until it is closed.
        TestDevice.waitUntil(() -> CIM.state() == CIM.State.Closed);
    }

    @Test
    public void twitterSignInLogsInTheServersUserAndGoesHomeThenLogoutFromSettings() {
        long uid = signInWithTwitter();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView button = settings.findViewById(R.id.tv_logout);
        assertEquals(settings.getString(R.string.setting_logout), button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment confirm = settings.getSupportFragmentManager().findFragmentByTag("confirm_dialog");
        assertNotNull("logout asks to confirm", confirm);
        confirm.getView().findViewById(R.id.tv_confirm).performClick();
        TestDevice.waitUntil(() -> events.loggedOut);

        assertFalse(AuthManager.isLogin());
        assertEquals(0L, AuthManager.getUid());
        assertEquals("the last user is kept, without auto-login", uid, AuthManager.getUserInfo().getUid());
        assertFalse(AuthManager.getUserInfo().isAutoLogin());
        assertEquals(settings.getString(R.string.setting_login), button.getText().toString());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("logged out, the login screen opens again", LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignInOfTheSameAccountOnAnotherDeviceKicksThisOneOut() throws Exception {
        long uid = signInWithTwitter();
        TwitterSession twitter = TwitterCore.getInstance().getSessionManager().getActiveSession();

        ThirdloginReq elsewhere = ThirdloginReq.newBuilder().setVersion(1).setChannel("twitter")
                .setToken(String.valueOf(twitter.getUserId())).setTokenType(1)
                .setOpenid(String.valueOf(twitter.getUserId())).setDeviceid("another-device").build();
        SvcChannel.server.call("UdbApp.ThirdloginServer.ThirdloginObj", "Thirdlogin", elsewhere.toByteArray(), new HashMap<>());
        TestDevice.waitUntil(() -> events.kickedOut != null);

        assertEquals(uid, events.kickedOut.getUserId());
        assertTrue("the kick-out logs out first", events.loggedOut);
        assertFalse(AuthManager.isLogin());
        assertEquals(0L, AuthManager.getUid());
    }

    @Test
    public void phoneSignInShowsTheWrongCodeMessageForAWrongCodeAndSignsInWithTheSentOne() {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = openLoginScreen();
        login.findViewById(R.id.tv_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_phone)).setText("5550123");
        login.findViewById(R.id.btn_request_sms).performClick();
        World world = ((StandInServer) SvcChannel.server).world();
        TestDevice.waitUntil(() -> world.smsCodes.keySet().stream().anyMatch(phone -> phone.endsWith("5550123")));
        String phone = world.smsCodes.keySet().stream().filter(p -> p.endsWith("5550123")).findFirst().get();
        String sent = world.smsCodes.get(phone);

        EditText code = login.findViewById(R.id.et_sms);
        StringBuilder wrong = new StringBuilder();
        sent.chars().forEach(digit -> wrong.append((digit - '0' + 1) % 10));
        code.setText(wrong);
        login.findViewById(R.id.btn_login).performClick();
        String wrongCode = login.getString(R.string.login_tip_verifycode_error);
        TestDevice.waitUntil(() -> shows(login.getWindow().getDecorView(), wrongCode));
        assertFalse(AuthManager.isLogin());
        assertNull("no web page opens", shadowOf(app).getNextStartedActivity());

        code.setText(sent);
        login.findViewById(R.id.btn_login).performClick();
        TestDevice.waitUntil(AuthManager::isLogin);
        assertEquals("the phone's user", phone, world.user(AuthManager.getUid()).mobile);
        TestDevice.waitUntil(() -> CIM.state() != CIM.State.Opening);
    }

    /**
     * The app's start sets up VK's SDK, so VK share's sign-in opens VK's login screen. Google runs its
     * login, which ends (no Google Play services here) in its own failure and the screen's message;
     * Instagram opens its authorize page, whose loading bar shows the progress and hides once loaded, and whose
     * redirect with a code goes on to the token request.
     */
    @Test
    public void vkIsSetUpAtTheStartAndGoogleAndInstagramReachTheirLogins() {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = openLoginScreen();
        PackageInfo vk = new PackageInfo();
        vk.packageName = "com.vkontakte.android";
        shadowOf(app.getPackageManager()).installPackage(vk);
        ShareManager.share(login, ShareProduct.VK, new ShareMediaContent("", "a room", new ShareTextContent("a room")), new IShareListener() {
            @Override
            public void onShareSuccess(ShareProduct product) {
            }

            @Override
            public void onShareFail(ShareProduct product, ShareFailResult result) {
                fail("VK share failed: " + result.getDescription());
            }
        });
        assertEquals(VKServiceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ThirdPartyManager.dismiss();

        ShadowLog.clear();
        login.findViewById(R.id.tv_google).performClick();
        TestDevice.waitUntil(() -> shows(login.getWindow().getDecorView(), login.getString(R.string.login_tip_fail)));
        assertTrue(failureLogged("GOOGLE", "code=200001", "Verifies that Google Play services is installed"));

        login.findViewById(R.id.img_instagram).performClick();
        Intent auth = shadowOf(app).getNextStartedActivity();
        InstagramAuthActivity page = Robolectric.buildActivity(InstagramAuthActivity.class, auth).setup().get();
        WebView web = page.findViewById(tv.athena.thirdparty.impl.web.R.id.third_wb_dialog_web);
        ProgressBar bar = page.findViewById(tv.athena.thirdparty.impl.web.R.id.third_pb_dialog_web);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        Uri authorize = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("api.instagram.com", authorize.getHost());
        assertEquals("0", authorize.getQueryParameter("client_id"));
        String redirect = authorize.getQueryParameter("redirect_uri");
        assertEquals("http://localhost/instagram", redirect);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect + "?code=1234");
        assertTrue(page.isFinishing());
        TestDevice.waitUntil(() -> failureLogged("INSTAGRAM", "api.instagram.com"));
    }

    /** Whether the auth service logged a failure of [product]'s login that tells all of [parts]. */
    private static boolean failureLogged(String product, String... parts) {
        return ShadowLog.getLogsForTag("BaseAuth").stream().anyMatch(log -> log.msg.contains("onTPLFailed product " + product)
                && Arrays.stream(parts).allMatch(log.msg::contains));
    }

    /** Whether a visible text under [view] reads [text]. */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** As a user would: the login screen as the splash opens it, the agreement ticked, Twitter chosen. */
    private long signInWithTwitter() {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = openLoginScreen();
        login.findViewById(R.id.img_twitter).performClick();
        TestDevice.waitUntil(AuthManager::isLogin);

        long uid = AuthManager.getUid();
        TwitterSession twitter = TwitterCore.getInstance().getSessionManager().getActiveSession();
        StandInServer server = (StandInServer) SvcChannel.server;
        assertEquals("the login server's uid for the Twitter account",
                server.world().thirdAccounts.get("twitter:" + twitter.getUserId()), Long.valueOf(uid));
        assertEquals("the server's login token is kept for the next start", Long.valueOf(uid),
                server.world().tokens.get(LoginliteHelper.getCredit(uid)));
        assertEquals(uid, events.loggedIn);
        assertTrue(AuthManager.getCurrentAccount().isThirdParty());

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.fentezo.hagotv.ACTION_HOME", next.getAction());
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertTrue("the login screen closes", login.isFinishing());
        // The login opens the user's IM; logging out while it still opens is the IM's own fault.
        TestDevice.waitUntil(() -> CIM.state() != CIM.State.Opening);
        return uid;
    }

    /** The login screen as the splash opens it, logged out, with the agreement ticked. */
    private static LoginActivity openLoginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LoginActivity.class).putExtra("from", "7").putExtra("show_skip", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(app).clearNextStartedActivities();
        assertFalse(AuthManager.isLogin());

        View agreement = login.findViewById(R.id.cb_eula);
        if (!agreement.isSelected()) {
            agreement.performClick();
        }
        login.findViewById(R.id.tip).performClick();
        return login;
    }

    /** What the auth service tells the app. */
    public static final class Events {
        volatile long loggedIn;
        volatile boolean loggedOut;
        volatile KickOutEvent kickedOut;

        @MessageBinding
        public void onLogin(LoginSuccessEvent event) {
            loggedIn = event.getUid();
        }

        @MessageBinding
        public void onLogout(LogoutEvent event) {
            loggedOut = true;
        }

        @MessageBinding
        public void onKickOut(KickOutEvent event) {
            kickedOut = event;
        }
    }
}
