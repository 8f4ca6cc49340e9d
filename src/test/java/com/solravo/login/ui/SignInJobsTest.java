/*
 * Drives the sign-in, language, registration and agreement screens with Robolectric against the
 * server from ApiTestBase, asserting on toasts, started screens and SpUtil values. Its public
 * static helpers are shared with ForgetPwdJobTest. toastOf clears the recorded toasts before
 * acting, so it returns only the toast that action caused. started takes the next started Intent
 * off the queue, so successive calls match screen starts in order.
 */
package com.solravo.login.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.login.R;
import com.solravo.host.Host;
import com.solravo.login.util.LanguagePop;
import com.solravo.phonefilm2.ApiTestBase;
import com.solravo.phonefilm2.MainActivity;
import com.solravo.phonefilm2.SplashActivity;
import com.solravo.phonefilm2.WebActivity;
import com.zh.common.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import static com.solravo.host.ApiServer.DISABLED_EMAIL;
import static com.solravo.host.ApiServer.FREE_SERIAL;
import static com.solravo.host.ApiServer.SEED_EMAIL;
import static com.solravo.host.ApiServer.SEED_PASSWORD;
import static com.solravo.host.ApiServer.USED_SERIAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, language, register, and the agreement, run on the real screens against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest extends ApiTestBase {

    @Test
    public void signInStoresTheSessionAndOpensMainForTheLastUser() {
        // The saved email must show up in the email field, and userId must still be "1001" after
        // signing in.
        SpUtil.setStringSF("email", SEED_EMAIL);
        SpUtil.setStringSF("userId", "1001");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(SEED_EMAIL, text(login, R.id.etEmail));
        type(login, R.id.etPwd, SEED_PASSWORD);
        login.findViewById(R.id.tvSubmit).performClick();
        started(MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(SpUtil.getBooleanSF("isLogin"));
        // loginTime must lie within the last minute, i.e. be written by this sign-in.
        assertTrue(System.currentTimeMillis() - SpUtil.getLongSF("loginTime") < 60_000);
        assertEquals(SEED_PASSWORD, SpUtil.getStringSF("password"));
        assertEquals("1001", SpUtil.getStringSF("userId"));
        assertFalse(SpUtil.getStringSF("pastTime").isEmpty());
        // The saved sessionId must be one the server still accepts.
        assertTrue(api.sessionValid(SpUtil.getStringSF("sessionId")));
    }

    @Test
    public void signInStopsOnEachCheckAndRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each call refills both fields and returns the toast, so the checks are hit in order:
        // empty email, malformed email, empty password, a 5-character password, wrong password,
        // disabled account.
        assertEquals(login.getString(R.string.login_input_email), signIn(login, "", ""));
        assertEquals(login.getString(R.string.illegal_email), signIn(login, "demo@", ""));
        assertEquals(login.getString(R.string.login_input_pwd), signIn(login, SEED_EMAIL, ""));
        assertEquals(login.getString(R.string.than_12_bits), signIn(login, SEED_EMAIL, "12345"));
        assertEquals(login.getString(R.string.incorrect_account_or_password), signIn(login, SEED_EMAIL, "wrong-pass"));
        assertEquals(login.getString(R.string.account_failure), signIn(login, DISABLED_EMAIL, SEED_PASSWORD));
        // No refusal may mark the user as logged in or start any screen.
        assertFalse(SpUtil.getBooleanSF("isLogin"));
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    @Test
    public void languageChoiceRelabelsTheScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView submit = login.findViewById(R.id.tvSubmit);
        // Index 2 of the ten-entry picker is Italian, saved as "it_IT"; the submit view found
        // earlier must be relabelled without recreating the activity.
        chooseLanguage(login, 2);
        assertEquals("it_IT", SpUtil.getStringSF("language"));
        assertEquals("Accedi", submit.getText().toString());
        assertEquals("Lingua", text(login, R.id.title_bar_right_text));
        chooseLanguage(login, 0);
        assertEquals("zh_CN", SpUtil.getStringSF("language"));
        assertEquals("登录", submit.getText().toString());
        chooseLanguage(login, 3);  // French has no strings of its own
        assertEquals("fr_FR", SpUtil.getStringSF("language"));
        assertEquals("Sign in", submit.getText().toString());

        // Checks the popup path too: LanguagePop laid out against the title view, where tapping
        // tvIt must close the popup and switch back to Italian.
        new LanguagePop(login).onLayout(login.findViewById(R.id.title));
        PopupWindow menu = shadowOf(Host.app()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tvIt).performClick();
        assertFalse(menu.isShowing());
        assertEquals("it_IT", SpUtil.getStringSF("language"));
        // getString on the activity reads its resources, so this shows the locale reached them.
        assertEquals("Accedi", login.getString(R.string.login));
    }

    @Test
    public void registerCreatesAnAccountThatSignsIn() {
        String email = "new.user@filmcutter.example";
        RegisterActivity step1 = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // USED_SERIAL must be reported as taken and FREE_SERIAL as available, after which the
        // email field must be focusable.
        type(step1, R.id.etDeviceCode, USED_SERIAL);
        assertEquals(step1.getString(R.string.number_duplicate), toastOf(() -> click(step1, R.id.tvCheck)));
        type(step1, R.id.etDeviceCode, FREE_SERIAL);
        assertEquals(step1.getString(R.string.number_available), toastOf(() -> click(step1, R.id.tvCheck)));
        assertTrue(step1.findViewById(R.id.etEmail).isFocusable());
        type(step1, R.id.etEmail, email);

        // Swaps RxJava's computation scheduler for a TestScheduler so the resend countdown on
        // tvCode can be stepped: after the click it reads "59s", and 59 more seconds bring back
        // the send_again label. The reset in finally restores the normal schedulers for later
        // tests.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            click(step1, R.id.tvCode);
            // triggerActions runs actions already due, such as the first tick, and is repeated
            // until the label reads "59s" or Host.waitFor's limit of 5000 passes.
            Host.waitFor(() -> {
                clock.triggerActions();
                return "59s".equals(text(step1, R.id.tvCode));
            }, 5000);
            clock.advanceTimeBy(59, TimeUnit.SECONDS);
            Host.waitFor(() -> step1.getString(R.string.send_again).equals(text(step1, R.id.tvCode)), 5000);
        } finally {
            RxJavaPlugins.reset();
        }

        type(step1, R.id.etEmailCode, api.mailCode(email));
        click(step1, R.id.tvSubmit);
        // The Intent that opened step two is kept so its result can be delivered back to step one.
        Intent toStep2 = started(RegisterNextActivity.class);
        RegisterNextActivity step2 = Host.open(toStep2);
        // Step two must show the serial checked on step one, carried over in the Intent.
        assertTrue(text(step2, R.id.tvDeviceCode).endsWith(FREE_SERIAL));
        type(step2, R.id.etPwd, "fresh-pass");
        type(step2, R.id.etPwdAgain, "fresh-pass");
        assertEquals(step2.getString(R.string.sign_up_success), toastOf(() -> click(step2, R.id.tvSubmit)));
        ShadowActivity result = shadowOf(step2);
        assertTrue(step2.isFinishing());
        shadowOf(step1).receiveResult(toStep2, result.getResultCode(), result.getResultIntent());
        assertTrue(step1.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etEmail, email);
        type(login, R.id.etPwd, "fresh-pass");
        click(login, R.id.tvSubmit);
        started(SplashActivity.class);
    }

    @Test
    public void registerStepTwoChecksPasswordsAndRefusals() {
        // Opens step two directly with extras; using the seed email lets a valid password reach
        // the email_to_repeat refusal.
        RegisterNextActivity step2 = Host.open(new Intent(Host.app(), RegisterNextActivity.class)
                .putExtra("deviceCode", FREE_SERIAL).putExtra("email", SEED_EMAIL).putExtra("emailCode", "123456"));
        // Checks in order: an empty first field, a 5-character password, mismatched entries, then
        // an email that is already registered.
        assertEquals(step2.getString(R.string.input), register(step2, "", "abcdef"));
        assertEquals(step2.getString(R.string.than_12_bits), register(step2, "abc12", "abc12"));
        assertEquals(step2.getString(R.string.two_password), register(step2, "abcdef", "abcdeg"));
        assertEquals(step2.getString(R.string.email_to_repeat), register(step2, "abcdef", "abcdef"));

        String email = "other.user@filmcutter.example";
        RegisterActivity step1 = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(step1, R.id.etDeviceCode, FREE_SERIAL);
        toastOf(() -> click(step1, R.id.tvCheck));
        type(step1, R.id.etEmail, email);
        toastOf(() -> click(step1, R.id.tvCode));
        // A six-digit code sure to differ from the one the server issued: "111111" if that is
        // "000000", otherwise "000000".
        type(step1, R.id.etEmailCode, "000000".equals(api.mailCode(email)) ? "111111" : "000000");
        click(step1, R.id.tvSubmit);
        RegisterNextActivity wrongCode = Host.open(started(RegisterNextActivity.class));
        // The wrong code must be refused and the screen must stay open.
        assertEquals(step2.getString(R.string.wrong_verification), register(wrongCode, "abcdef", "abcdef"));
        assertFalse(wrongCode.isFinishing());
    }

    @Test
    public void agreementShowsTheAgreementPage() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.tvXiYi);
        WebActivity web = Host.open(started(WebActivity.class));
        // The page's WebView is the first child of the container; the test checks the last URL it
        // loaded.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.container)).getChildAt(0);
        assertEquals("http://203.0.113.10/agreement.html", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Types both fields, overwriting earlier text, and returns the toast from submitting.
     */
    private static String signIn(LoginActivity login, String email, String password) {
        type(login, R.id.etEmail, email);
        type(login, R.id.etPwd, password);
        return toastOf(() -> click(login, R.id.tvSubmit));
    }

    private static String register(RegisterNextActivity step2, String password, String again) {
        type(step2, R.id.etPwd, password);
        type(step2, R.id.etPwdAgain, again);
        return toastOf(() -> click(step2, R.id.tvSubmit));
    }

    /**
     * Opens the picker from the title bar's right text, checks that it offers ten languages, picks
     * by index and confirms with the dialog's positive button, android.R.id.button1.
     */
    private static void chooseLanguage(LoginActivity login, int index) {
        click(login, R.id.title_bar_right_text);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = picker.getWindow().getDecorView().findViewWithTag("options1");
        assertEquals(10, wheel.getDisplayedValues().length);
        wheel.setValue(index);
        picker.findViewById(android.R.id.button1).performClick();
    }

    /** Runs the action and returns the text of the toast it leads to. */
    public static String toastOf(Runnable action) {
        // Clearing first makes the count wait for a toast from this action only, not one left from
        // an earlier step.
        ShadowToast.reset();
        action.run();
        Host.waitFor(() -> ShadowToast.shownToastCount() > 0, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the app starts a screen and checks that it is the given one. */
    public static Intent started(Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        // The lambda stores each polled Intent in a one-slot array, since it cannot assign a local
        // variable; getNextStartedActivity removes the Intent from the queue, so the next call
        // sees the following start.
        Host.waitFor(() -> (next[0] = shadowOf(Host.app()).getNextStartedActivity()) != null, 5000);
        // Compares class names, so a start of any other screen fails here.
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    public static void click(Activity screen, int id) {
        Host.idle(0);  // lets ButterKnife's debounce re-enable clicks
        screen.findViewById(id).performClick();
    }

    /**
     * setText replaces any earlier text, so repeated calls need no clearing.
     */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Reads any TextView, EditTexts included, as a String.
     */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
