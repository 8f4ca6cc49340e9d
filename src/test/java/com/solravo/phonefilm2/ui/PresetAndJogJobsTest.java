/*
 * Checks the preset screen and the jog screen against a paired cutter. For presets, dragging the
 * speed and pressure bars sends values to the cutter as they change, a save without a name keeps
 * the screen open, and saved or edited presets show after a pull to refresh. For jogging, holding
 * an arrow enters origin mode and repeats moves, releasing, cancelling or a busy cutter sends a
 * stop, and closing the screen leaves origin mode.
 */
package com.solravo.phonefilm2.ui;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solravo.host.Host;
import com.solravo.phonefilm2.CutterTestBase;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.fragment.ParamFragment;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PresetAndJogJobsTest extends CutterTestBase {

    @Test
    public void addsAndEditsAPresetWhileTheCutterFollowsTheBars() {
        signInAndPair();
        ParamFragment param = tab(R.id.llParam, ParamFragment.class);
        RecyclerView list = param.getView().findViewById(R.id.recyclerView);
        // The server starts with two presets, so the new one becomes row index 2.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000);

        param.getView().findViewById(R.id.tvAdd).performClick();
        AddParamActivity add = next();
        // The test expects the right end of the speed bar to give 10 and the middle of the
        // pressure bar 105, sent while dragging.
        drag(add.findViewById(R.id.sbSpeed), 1f);
        drag(add.findViewById(R.id.sbDown), 0.5f);
        Host.waitFor(() -> "10".equals(cutter.speed) && "105".equals(cutter.pressure), 5000);
        add.findViewById(R.id.tvSave).performClick(); // no name
        // Half a second gives the save time to act; the screen still open shows the nameless save
        // was refused.
        Host.idle(500);
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.etName)).setText("Film A");
        add.findViewById(R.id.tvSave).performClick();
        Host.waitFor(add::isFinishing, 5000);
        assertEquals("Film A|10|105", reload(param, list, 3));

        row(list, 2).findViewById(R.id.tvEdit).performClick();
        AddParamActivity edit = next();
        assertEquals("Film A", ((EditText) edit.findViewById(R.id.etName)).getText().toString());
        // The left end gives speed 1 while pressure stays at 105, as the reload below expects.
        drag(edit.findViewById(R.id.sbSpeed), 0f);
        Host.waitFor(() -> "1".equals(cutter.speed), 5000);
        ((EditText) edit.findViewById(R.id.etName)).setText("Film B");
        edit.findViewById(R.id.tvSave).performClick();
        Host.waitFor(edit::isFinishing, 5000);
        assertEquals("Film B|1|105", reload(param, list, 3));
    }

    @Test
    public void jogsTheHeadWhileAnArrowIsHeld() throws Exception {
        signInAndPair();
        EditParamActivity jog = jog();
        // Opening the jog screen alone puts the cutter in origin mode.
        Host.waitFor(() -> cutter.originMode, 5000);
        View up = jog.findViewById(R.id.vTop);
        touch(up, MotionEvent.ACTION_DOWN);
        Thread.sleep(450);
        touch(up, MotionEvent.ACTION_UP);
        Host.waitFor(() -> cutter.commands.contains("BD:100,0;"), 5000);
        // Counting twice 300 ms apart shows the BD:100,3; moves stopped after the release.
        Thread.sleep(300);
        int moves = cutter.commands("BD:100,3;").size();
        assertTrue(moves >= 2);
        Thread.sleep(300);
        assertEquals(moves, cutter.commands("BD:100,3;").size());
        // Closing the screen ends origin mode, with BD:100,13; as the last command.
        destroy(jog);
        Host.waitFor(() -> !cutter.originMode, 5000);
        assertEquals("BD:100,13;", cutter.commands.get(cutter.commands.size() - 1));
    }

    @Test
    public void aCancelledOrBusyPressStillStopsTheHead() throws Exception {
        signInAndPair();
        EditParamActivity jog = jog();
        Host.waitFor(() -> cutter.originMode, 5000);
        View up = jog.findViewById(R.id.vTop);
        touch(up, MotionEvent.ACTION_DOWN);
        Thread.sleep(250);
        touch(up, MotionEvent.ACTION_CANCEL); // the press is taken over
        Host.waitFor(() -> cutter.commands.contains("BD:100,0;"), 3000);
        touch(up, MotionEvent.ACTION_DOWN);
        // The cutter turns busy and the app is sent BD:10; through main's chat service, then the
        // test waits for main's deviceIsWorking flag.
        cutter.busy = true; // the cutter starts a job and says so
        main.chatService.write("BD:10;".getBytes());
        Host.waitFor(() -> main.deviceIsWorking, 3000);
        touch(up, MotionEvent.ACTION_UP);
        // The release during a busy cutter must still send a second BD:100,0;.
        Host.waitFor(() -> cutter.commands("BD:100,0;").size() == 2, 3000);
        Thread.sleep(300);
        int moves = cutter.commands("BD:100,3;").size();
        Thread.sleep(300);
        assertEquals(moves, cutter.commands("BD:100,3;").size());
    }

    @Test
    public void jogWaitsForAnIdleCutter() throws Exception {
        signInAndPair();
        cutter.busy = true;
        EditParamActivity jog = jog();
        assertToast(jog.getString(R.string.device_work));
        touch(jog.findViewById(R.id.vLeft), MotionEvent.ACTION_DOWN);
        Thread.sleep(300);
        touch(jog.findViewById(R.id.vLeft), MotionEvent.ACTION_UP);
        Host.idle(10);
        // The cutter never entered origin mode and got neither this arrow's BD:100,1; nor a stop.
        assertFalse(cutter.originMode);
        assertTrue(cutter.commands.toString(), cutter.commands("BD:100,1;").isEmpty() && cutter.commands("BD:100,0;").isEmpty());
    }

    private EditParamActivity jog() {
        ARouter.getInstance().build("/app/edit_param").navigation(main);
        return next();
    }

    /** Pulls the preset list again; answers the last row as name|speed|pressure. */
    private static String reload(ParamFragment param, RecyclerView list, int rows) {
        pull(param.getView().findViewById(R.id.refreshLayout));
        assertEquals(rows, list.getAdapter().getItemCount());
        View row = row(list, rows - 1);
        // Name, speed and pressure joined with "|", for example "Film A|10|105".
        return ((TextView) row.findViewById(R.id.tvMySetting)).getText() + "|" + last(row, R.id.tvSpeed) + "|" + last(row, R.id.tvDown);
    }

    private static String last(View row, int id) {
        // Keeps only the trailing digit run: the lazy prefix stops where digits reach the end, so
        // "Speed 105" gives "105"; text without trailing digits is left whole.
        return ((TextView) row.findViewById(id)).getText().toString().replaceAll(".*?(\\d+)$", "$1");
    }

    private static void drag(IndicatorSeekBar bar, float fraction) {
        View root = bar.getRootView();
        // Measuring and laying out the whole window at 1080x1920 gives the bar a width; without it
        // the width is 0 and every drag lands at x 0.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        float x = bar.getWidth() * fraction;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same x, 10 ms apart, tap the bar at that fraction of its width.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        // Sends the given action at point (1, 1) inside the view, with the event time equal to the
        // down time.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
    }
}
