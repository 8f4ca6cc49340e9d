/*
 * Runs the forgotten-password flow end to end. The email step requests a code, and a second screen
 * opened with a wrong code must refuse. The real code then leads to the second step, which sets a
 * new password and returns a result that finishes the first step. Last, sign-in must fail with the
 * old password and reach SplashActivity with the new one.
 */
package com.solravo.login.ui;

import android.content.Intent;

import com.example.login.R;
import com.solravo.host.Host;
import com.solravo.phonefilm2.ApiTestBase;
import com.solravo.phonefilm2.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.solravo.host.ApiServer.SEED_EMAIL;
import static com.solravo.host.ApiServer.SEED_PASSWORD;
import static com.solravo.login.ui.SignInJobsTest.click;
import static com.solravo.login.ui.SignInJobsTest.started;
import static com.solravo.login.ui.SignInJobsTest.toastOf;
import static com.solravo.login.ui.SignInJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forgotten password changes the seed user's password, so it has a stand-in of its own. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdJobTest extends ApiTestBase {

    @Test
    public void forgottenPasswordSetsANewOne() {
        ForgetPwdActivity step1 = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(step1, R.id.etEmail, SEED_EMAIL);
        assertEquals(step1.getString(R.string.send_email_success), toastOf(() -> click(step1, R.id.tvCheck)));
        // api from ApiTestBase gives the code the server issued for this address, used below as
        // the correct one.
        String code = api.mailCode(SEED_EMAIL);

        ForgetPwdNextActivity wrongCode = Host.open(new Intent(Host.app(), ForgetPwdNextActivity.class)
                .putExtra("email", SEED_EMAIL).putExtra("emailCode", "000000".equals(code) ? "111111" : "000000"));
        assertEquals(step1.getString(R.string.wrong_verification), newPassword(wrongCode));
        // A refusal must leave the screen open for another try.
        assertFalse(wrongCode.isFinishing());

        type(step1, R.id.etEmailCode, code);
        click(step1, R.id.tvSubmit);
        Intent toStep2 = started(ForgetPwdNextActivity.class);
        ForgetPwdNextActivity step2 = Host.open(toStep2);
        assertEquals(step1.getString(R.string.change_success), newPassword(step2));
        ShadowActivity result = shadowOf(step2);
        assertTrue(step2.isFinishing());
        // Feeds step2's result back to step1, whose result handling must finish it.
        shadowOf(step1).receiveResult(toStep2, result.getResultCode(), result.getResultIntent());
        assertTrue(step1.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etEmail, SEED_EMAIL);
        type(login, R.id.etPwd, SEED_PASSWORD);
        // The old password failing shows the change reached the server.
        assertEquals(login.getString(R.string.incorrect_account_or_password), toastOf(() -> click(login, R.id.tvSubmit)));
        type(login, R.id.etPwd, "renewed-pass");
        click(login, R.id.tvSubmit);
        started(SplashActivity.class);
    }

    /**
     * Fills both password fields with the same value and returns the toast text from submitting.
     */
    private static String newPassword(ForgetPwdNextActivity step2) {
        type(step2, R.id.etPwd, "renewed-pass");
        type(step2, R.id.etPwdAgain, "renewed-pass");
        return toastOf(() -> click(step2, R.id.tvSubmit));
    }
}
