/*
 * Robolectric tests of the account screens reached from the main screen: redeeming a prepaid code,
 * an unknown code, the contact list with its company picture, and per-product cut statistics over
 * a date range with paging and date checks. Sign-in, the Me tab, refresh checks and image checks
 * come from MineJobsTest, and server-side effects are confirmed by reading api.remainingCuts.
 * Dialogs of the common library are found by dialog, which waits for the latest showing dialog
 * holding the expected message; click checks the positive button's label before tapping it. Dates
 * are entered through pick, which sets the six wheels of the date-time picker by their tags.
 */
package com.solravo.phonefilm2.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.host.Host;
import com.solravo.phonefilm2.ApiTestBase;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.adapter.StatisticsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static com.solravo.host.ApiServer.SEED_EMAIL;
import static com.solravo.host.ApiServer.SUNSHINE_EMAIL;
import static com.solravo.host.ApiServer.UNUSED_REDEEM_CODE;
import static com.solravo.phonefilm2.fragment.MineJobsTest.mineTab;
import static com.solravo.phonefilm2.fragment.MineJobsTest.refreshes;
import static com.solravo.phonefilm2.fragment.MineJobsTest.shown;
import static com.solravo.phonefilm2.fragment.MineJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ApiTestBase {
    /**
     * Id of the message text in the common dialog layout, which dialog matches against the
     * expected text.
     */
    private static final int MESSAGE = com.zh.common.R.id.common_dialog_message;

    @Test
    public void scannedCodeIsRedeemedOnce() {
        PrepaidActivity prepaid = prepaid();
        // The balance is read first so the redeem can be checked as a rise of exactly 10.
        int before = api.remainingCuts(SEED_EMAIL);
        prepaid.findViewById(R.id.tvScan).performClick();
        // Runs the click's pending work before the started intent is read.
        Host.idle(0);
        Intent scan = shadowOf(prepaid).getNextStartedActivityForResult().intent;
        // The scan button must start the ZXing scanner by its SCAN action.
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // The scanner's answer carries the code in SCAN_RESULT, and the screen copies it into the
        // code box.
        shadowOf(prepaid).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", UNUSED_REDEEM_CODE));
        assertEquals(UNUSED_REDEEM_CODE, ((EditText) prepaid.findViewById(R.id.etCode)).getText().toString());

        click(lookUp(prepaid, "This code is worth 10 cuts. Status: not redeemed yet"), "Redeem");
        // The confirmation dialog must close with a Close button before the balance is read.
        click(dialog("Code redeemed. 10 cuts have been added"), "Close");
        assertEquals(before + 10, api.remainingCuts(SEED_EMAIL));

        ((EditText) prepaid.findViewById(R.id.etCode)).setText(UNUSED_REDEEM_CODE);
        // Looking the same code up again must report it as redeemed and offer no negative button,
        // only Close.
        Dialog used = lookUp(prepaid, "This code is worth 10 cuts. Status: already redeemed");
        assertEquals(View.GONE, used.findViewById(com.zh.common.R.id.common_dialog_negative).getVisibility());
        click(used, "Close");
        assertFalse(used.isShowing());
        // The second lookup must not add cuts again.
        assertEquals(before + 10, api.remainingCuts(SEED_EMAIL));
    }

    @Test
    public void unknownCodeSaysSoAndAddsNothing() {
        PrepaidActivity prepaid = prepaid();
        int before = api.remainingCuts(SEED_EMAIL);
        ((EditText) prepaid.findViewById(R.id.etCode)).setText("RC-NONE-0000");
        prepaid.findViewById(R.id.tvChange).performClick();
        // The server's error text is shown as a toast and nothing is added to the balance.
        Host.waitFor(() -> "redeem code not found".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(before, api.remainingCuts(SEED_EMAIL));
    }

    @Test
    public void contactShowsTheCompanyPicture() {
        // The contact entry of the Me tab opens RelationActivity.
        mineTab(signIn(SEED_EMAIL)).findViewById(R.id.tv_relation).performClick();
        RelationActivity relation = Host.waitForNext(5000);
        RecyclerView list = relation.findViewById(R.id.recyclerView);
        // The single company row must finish loading its picture from the server's files path.
        Host.waitFor(() -> list.getChildCount() == 1
                && shown((ImageView) list.getChildAt(0).findViewById(R.id.ivImg)).endsWith("/files/img/triangle-navy.png"), 5000);
        refreshes((SmartRefreshLayout) relation.findViewById(R.id.refreshLayout), (BaseQuickAdapter<?, ?>) list.getAdapter());
    }

    @Test
    public void statisticsListCutsBetweenTwoDatesTwentyAPage() {
        StatisticsActivity stats = statistics();
        // Sets the wheels to 2024-8-1 and 2024-9-1, each at 0:0:0; picking the end date completes
        // the range and starts the query.
        pick(stats, R.id.tv_start_time, 2024, 8, 1, 0, 0, 0);
        pick(stats, R.id.tv_end_time, 2024, 9, 1, 0, 0, 0);
        RecyclerView list = stats.findViewById(R.id.recyclerView);
        StatisticsAdapter rows = (StatisticsAdapter) list.getAdapter();
        // The adapter holds one item more than the 20 product rows of page 1.
        Host.waitFor(() -> rows.getItemCount() == 1 + 20, 5000);
        Host.idle(0);
        // Row child 1 must show brand, model and cut count, in that order.
        assertEquals(Arrays.asList("Lumen", "Lumen A1 Film 22", "2"), Host.texts(list.getChildAt(1)));

        SmartRefreshLayout refresh = stats.findViewById(R.id.refreshLayout);
        // autoLoadMore must start a load; the next page adds a single item.
        assertTrue(refresh.autoLoadMore());
        Host.waitFor(() -> rows.getItemCount() == 1 + 21, 5000);
        Set<String> models = new HashSet<>();
        // All 21 names must differ, so the second page repeats nothing from the first, and the set
        // must not hold "Lumen A1 Front Film".
        for (int i = 0; i < 21; i++) models.add(rows.getItem(i).getEnglishName());
        assertEquals(21, models.size());
        assertFalse(models.contains("Lumen A1 Front Film"));
        // Once the last page has come, the layout refuses a further load-more.
        assertFalse(refresh.autoLoadMore());

        // a new range with 22 products starts at page 1 and pages on again
        pick(stats, R.id.tv_start_time, 2024, 7, 1, 0, 0, 0);
        // Changing the start date drops back to a first page of 20 rows.
        Host.waitFor(() -> rows.getItemCount() == 1 + 20, 5000);
        assertTrue(refresh.autoLoadMore());
        Host.waitFor(() -> rows.getItemCount() == 1 + 22, 5000);
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void statisticsNeedBothDatesInOrder() {
        StatisticsActivity stats = statistics();
        // Picking an end date with no start date set must show the hint_date toast.
        pick(stats, R.id.tv_end_time, 2024, 8, 1, 0, 0, 0);
        assertEquals(stats.getString(R.string.hint_date), ShadowToast.getTextOfLatestToast());
        // A start date after the end date must show the hint_date_barbarism toast.
        pick(stats, R.id.tv_start_time, 2024, 8, 2, 0, 0, 0);
        assertEquals(stats.getString(R.string.hint_date_barbarism), ShadowToast.getTextOfLatestToast());
    }

    private static PrepaidActivity prepaid() {
        // The prepaid entry sits on the main screen, and tapping it opens PrepaidActivity.
        signIn(SEED_EMAIL).findViewById(R.id.tvPrepaid).performClick();
        return Host.waitForNext(5000);
    }

    private static StatisticsActivity statistics() {
        // Statistics sign in as SUNSHINE_EMAIL, the account whose cuts the assertions above
        // expect.
        mineTab(signIn(SUNSHINE_EMAIL)).findViewById(R.id.tv_statistics).performClick();
        return Host.waitForNext(5000);
    }

    /** Sets the date-time picker that the field opens and submits it. */
    private static void pick(Activity activity, int field, int... values) {
        // Tapping the field opens the picker as the latest dialog; the wheels are found by tag in
        // year-to-second order, so values must hold at least six numbers, and button1 is the
        // dialog's positive button.
        activity.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        String[] wheels = {"year", "month", "day", "hour", "minute", "second"};
        for (int i = 0; i < wheels.length; i++) {
            ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag(wheels[i])).setValue(values[i]);
        }
        picker.findViewById(android.R.id.button1).performClick();
    }

    /** Looks the typed code up and returns the dialog that answers. */
    private static Dialog lookUp(PrepaidActivity prepaid, String message) {
        prepaid.findViewById(R.id.tvChange).performClick();
        return dialog(message);
    }

    private static Dialog dialog(String message) {
        // A one-element array lets the lambda keep the dialog it matched; the message view must
        // exist too, because the latest dialog may be another kind without it.
        Dialog[] shown = new Dialog[1];
        Host.waitFor(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing()
                && shown[0].findViewById(MESSAGE) != null && message.equals(text(shown[0], MESSAGE)), 5000);
        return shown[0];
    }

    private static void click(Dialog dialog, String button) {
        // Checking the label first makes a wrong dialog fail here, not later; idle then runs what
        // the tap started.
        assertEquals(button, text(dialog, com.zh.common.R.id.common_dialog_positive));
        dialog.findViewById(com.zh.common.R.id.common_dialog_positive).performClick();
        Host.idle(0);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
