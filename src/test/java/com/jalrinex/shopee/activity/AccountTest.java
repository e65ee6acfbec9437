/*
 * Drives the login, logout and intro screens under Robolectric against the stub API server, then
 * checks what the drawer header, the settings page and the stored preferences show. A provider
 * login is simulated by taking the login screen's start-for-result intent and answering it with a
 * prepared result. Logged-in starting states are set up directly through the login and profile
 * API, skipping the UI. Failure cases start from tokens the server rejects and check for the error
 * toast and an unchanged stored token.
 */
package com.jalrinex.shopee.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.gson.Gson;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.AppTest;
import com.jalrinex.shopee.StartApp;
import com.jalrinex.shopee.fragment.SettingFragment;
import com.jalrinex.shopee.model.UserInfo;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.util.JalrinexPreferences;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jalrinex.shopee.StartApp.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, logout and the intro screen. */
public class AccountTest extends AppTest {
    /**
     * The tests write starting tokens into these preferences and read them afterwards to see what
     * the app stored.
     */
    private final JalrinexPreferences prefs = JalrinexPreferences.getInstance().init(RuntimeEnvironment.getApplication());

    /** Opens the login screen that the tap on `from` started, taps a provider and answers as the provider would. */
    public static Activity signIn(Activity from, int button, Intent answer) throws Exception {
        // getNextStartedActivity returns the intent recorded by the earlier tap; the login screen
        // has to be launched from it before its buttons can be clicked.
        Activity login = StartApp.launch(shadowOf(from).getNextStartedActivity());
        login.findViewById(button).performClick();
        // The result must be answered with the very intent that was started, so it is routed back
        // to the request that made it.
        IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        return login;
    }

    /** Stores what a Facebook login leaves behind: the server's token and the user. */
    public static void loggedIn(String facebookToken) {
        Context app = RuntimeEnvironment.getApplication();
        JalrinexPreferences prefs = JalrinexPreferences.getInstance().init(app);
        // blockingFirst runs each request to completion on the calling thread, so the token is
        // saved before authMe is asked for the user.
        prefs.saveUserToken(APIRequests.loginFacebook(app, facebookToken).blockingFirst().getAsJsonObject().get("access_token").getAsString());
        prefs.saveUserInfo(new Gson().fromJson(APIRequests.authMe(app).blockingFirst(), UserInfo.class));
    }

    private static void confirm(Runnable tap) {
        // The tap must open an AlertDialog, or the cast below fails.
        tap.run();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void facebookLoginFromDrawerFillsDrawerAndSettingsAndRegistersDevice() throws Exception {
        // A push token is stored first so that the login has one to register; the last assertion
        // checks that the server recorded the device.
        prefs.saveFirebaseToken("push-token-1");
        Activity main = main();
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        header.findViewById(R.id.btnLogin).performClick();
        Activity login = signIn(main, R.id.btnLoginFacebook, new Intent().putExtra("access_token", "fb-token-an"));

        // The login screen finishes only after the sign-in completes, so waiting for isFinishing,
        // for up to 10 seconds, marks the end of the whole chain.
        assertTrue(StartApp.idleUntil(login::isFinishing, 10000));
        assertEquals("Đăng nhập thành công", ShadowToast.getTextOfLatestToast());
        assertEquals("An Nguyễn", ((TextView) header.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.GONE, header.findViewById(R.id.btnLogin).getVisibility());
        // The settings page must pick up the same login without being reopened.
        assertEquals("an@example.com", ((TextView) page(main, SettingFragment.class).findViewById(R.id.tvEmail)).getText().toString());
        // Registration may finish after the login screen has closed, so the push-test endpoint is
        // polled until it reports at least one device.
        assertTrue(StartApp.idleUntil(() -> APIRequests.testPush(main).blockingFirst().getAsJsonObject().get("devices").getAsInt() > 0, 10000));
    }

    @Test
    public void googleLoginFromSettingsShowsTheAccountPanel() throws Exception {
        // A first main screen is launched and closed before the one under test, and the last
        // assertion checks that it is still destroyed after the login.
        Activity closed = main();
        StartApp.closeAll();
        Activity main = main();
        View settings = page(main, SettingFragment.class);
        settings.findViewById(R.id.btnLogin).performClick();
        // Unlike the consent test below, this answer already carries a token.
        Activity login = signIn(main, R.id.btnLoginGoogle,
                new Intent().putExtra("email", "chi@example.com").putExtra("access_token", "google-token-chi@example.com"));

        assertTrue(StartApp.idleUntil(login::isFinishing, 10000));
        assertEquals("Chi Lê", ((TextView) settings.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tvLogout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.btnLogin).getVisibility());
        assertTrue(closed.isDestroyed());
    }

    @Test
    public void googleLoginThatAsksForConsentCompletesOnceItIsGiven() throws Exception {
        Activity main = main();
        page(main, SettingFragment.class).findViewById(R.id.btnLogin).performClick();
        // The answer has an email but no token, so the login screen is expected to ask for
        // consent.
        Activity login = signIn(main, R.id.btnLoginGoogle, new Intent().putExtra("email", "chi@example.com"));
        // waitFor polls the started-for-result intents until the consent intent appears or 10
        // seconds pass; any other intent it meets is dropped.
        IntentForResult consent = StartApp.waitFor(() -> {
            IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
            return next != null && GoogleAuthUtil.ACTION_CONSENT.equals(next.intent.getAction()) ? next : null;
        }, 10000);

        // The user grants the scope on the consent screen.
        GoogleAuthUtil.recordToken("chi@example.com", "google-token-chi@example.com");
        // The token is recorded before the consent result is delivered, so it is in place when the
        // login screen handles that result.
        shadowOf(login).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        assertTrue(StartApp.idleUntil(login::isFinishing, 10000));
        assertEquals("Chi Lê", ((TextView) page(main, SettingFragment.class).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void tokenTheServerDoesNotKnowEndsInTheErrorToast() throws Exception {
        Activity main = main();
        page(main, SettingFragment.class).findViewById(R.id.btnLogin).performClick();
        Activity login = signIn(main, R.id.btnLoginFacebook, new Intent().putExtra("access_token", "fb-token-nobody"));

        assertTrue(StartApp.idleUntil(() -> "Đã có lỗi xảy ra".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // An unknown token must leave nothing stored and the login screen open.
        assertTrue(prefs.getUserToken().isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logoutFromDrawerAfterConfirmation() throws Exception {
        // The user is logged in through the API before the screen opens, so the drawer starts in
        // its logged-in state.
        loggedIn("fb-token-binh");
        Activity main = main();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // performIdentifierAction fires the menu item as a tap on it would.
        confirm(() -> nav.getMenu().performIdentifierAction(R.id.nav_logout, 0));

        assertTrue(StartApp.idleUntil(() -> prefs.getUserToken().isEmpty(), 10000));
        assertEquals(View.VISIBLE, nav.getHeaderView(0).findViewById(R.id.btnLogin).getVisibility());
        // The logout item is hidden again once no one is logged in.
        assertFalse(nav.getMenu().findItem(R.id.nav_logout).isVisible());
        assertEquals(View.VISIBLE, page(main, SettingFragment.class).findViewById(R.id.btnLogin).getVisibility());
    }

    @Test
    public void failedLogoutFromDrawerClosesItsDialogAndKeepsTheUser() throws Exception {
        // The stub server doesn't know this token, so the logout request fails.
        prefs.saveUserToken("token-of-an-earlier-server");
        Activity main = main();
        confirm(() -> ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0));

        assertTrue(StartApp.idleUntil(() -> "Đã có lỗi xảy ra".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After the failure, the confirmation dialog must not stay open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("token-of-an-earlier-server", prefs.getUserToken());
    }

    @Test
    public void failedLogoutFromSettingsAfterTheScreenClosedLeavesTheUser() throws Exception {
        prefs.saveUserToken("token-of-an-earlier-server");
        View settings = page(main(), SettingFragment.class);
        // The server's answer is held back until the screen has closed.
        TestScheduler answers = new TestScheduler();
        List<Throwable> crashes = new ArrayList<>();
        // Every step that observes on the main thread is held by this scheduler until
        // triggerActions runs.
        RxAndroidPlugins.setMainThreadSchedulerHandler(main -> answers);
        // Errors that Rx cannot hand to a subscriber are collected here, where the default handler
        // would throw them.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            confirm(() -> settings.findViewById(R.id.tvLogout).performClick());
            // Pending main-looper work runs before the screens close, so the logout request has
            // already gone out.
            StartApp.idle();
            StartApp.closeAll();
            // The pause gives the background request time to finish, so triggerActions has an
            // answer to deliver.
            Thread.sleep(1000);
            answers.triggerActions();
        } finally {
            RxAndroidPlugins.reset();
            RxJavaPlugins.reset();
        }
        // Comparing against an empty list puts any caught error into the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
        assertEquals("token-of-an-earlier-server", prefs.getUserToken());
    }

    @Test
    public void logoutFromSettingsAfterConfirmation() throws Exception {
        // Starts from a real server login, so the logout request succeeds.
        loggedIn("fb-token-binh");
        View settings = page(main(), SettingFragment.class);
        confirm(() -> settings.findViewById(R.id.tvLogout).performClick());

        assertTrue(StartApp.idleUntil(() -> prefs.getUserToken().isEmpty(), 10000));
        // The account panel hides once the token is cleared.
        assertEquals(View.GONE, settings.findViewById(R.id.viewInfo).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btnLogin).getVisibility());
    }

    @Test
    public void introWelcomesOpensLoginAndLogsOut() throws Exception {
        // The same intent launches the intro twice, once as a guest and once after login, to
        // compare the two welcome states.
        Intent intro = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class);
        Activity guest = StartApp.launch(intro);
        assertTrue(((TextView) guest.findViewById(R.id.tvWelcome)).getText().toString().startsWith("Chào mừng bạn đến với"));
        guest.findViewById(R.id.btnLoginGoogle).performClick();
        // The tap only has to start LoginActivity; the login itself is not completed here.
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        loggedIn("fb-token-an");
        Activity user = StartApp.launch(intro);
        assertEquals("Xin chào An Nguyễn!", ((TextView) user.findViewById(R.id.tvWelcome)).getText().toString());
        confirm(() -> user.findViewById(R.id.btnLogout).performClick());
        // The login button returns only after the logout request has completed, and the stored
        // token is cleared by then.
        assertTrue(StartApp.idleUntil(() -> user.findViewById(R.id.btnLogin).getVisibility() == View.VISIBLE, 10000));
        assertTrue(prefs.getUserToken().isEmpty());
    }
}
