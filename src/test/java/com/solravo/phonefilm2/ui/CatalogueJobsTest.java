/*
 * Robolectric tests walking the catalogue from the brand list on the main screen through series,
 * models and templates, plus the series and model search screens. open starts a screen with the
 * extras its predecessor would pass, and started takes the next screen's intent from the
 * started-activity queue, so navigation is checked through intent extras. Lists are read by shows
 * and names, which scroll each row into view and collect its texts; cell picks one entry from rows
 * of two or three. Two tests run their own ApiServer on an edited copy of the seed data and stop
 * it at the end, and room reads the Room database on a side thread to check downloaded cut files.
 */
package com.solravo.phonefilm2.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.host.ApiServer;
import com.solravo.host.Host;
import com.solravo.login.ui.LoginActivity;
import com.solravo.phonefilm2.ApiTestBase;
import com.solravo.phonefilm2.MainActivity;
import com.solravo.phonefilm2.MyApp;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.net.db.DetailDB;
import com.zh.common.di.module.ClientModule;
import com.zh.common.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import static com.solravo.host.ApiServer.LOCKED_SERIES_ID;
import static com.solravo.host.ApiServer.LOCKED_SERIES_PASSWORD;
import static com.solravo.host.ApiServer.SEED_EMAIL;
import static com.solravo.host.ApiServer.SEED_PASSWORD;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Brands → series → models → templates, and the searches, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest extends ApiTestBase {
    /**
     * Gives each test fresh folders for its server's data copy, removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void seriesOpenDirectlyOrAfterTheServerChecksTheirPassword() {
        MainActivity main = signIn();
        RecyclerView brands = main.findViewById(R.id.recyclerViewLeft);
        Host.waitFor(() -> brands.getAdapter().getItemCount() > 0, 5000);
        item(brands, 0).performClick();
        // The brand tap only queues an intent; started finds it and Host.open launches the series
        // screen.
        PhoneListActivity series = Host.open(started(PhoneListActivity.class));
        RecyclerView list = series.findViewById(R.id.recyclerViewContent);
        // Names are compared flattened across rows, left to right.
        shows(list, "Nova X Series", "Nova Pro Series"); // two per row
        SmartRefreshLayout pull = series.findViewById(R.id.refreshLayout);
        assertTrue(pull.autoLoadMore()); // page 2 is empty: page 1 stays
        settle(pull);
        assertTrue(pull.autoRefresh()); // page 1 again replaces the list
        settle(pull);
        shows(list, "Nova X Series", "Nova Pro Series");

        // Entry 0 of rows of two is the left cell of row 0.
        cell(list, 0, 2).performClick();
        Intent models = started(PhoneListThreeActivity.class);
        // The models screen must receive brand 1, series 11 and the series title.
        assertEquals(1, models.getIntExtra("classOneId", 0));
        assertEquals(11, models.getIntExtra("id", 0));
        assertEquals("Nova X Series", models.getStringExtra("title"));

        // Entry 1 is the right cell of row 0, a series that asks for a password first.
        cell(list, 1, 2).performClick(); // locked
        confirmPassword("1111");
        // A wrong password leaves the screen in place and shows the server's message as a toast.
        Host.waitFor(() -> "Incorrect password".equals(ShadowToast.getTextOfLatestToast()), 5000);
        cell(list, 1, 2).performClick();
        confirmPassword(LOCKED_SERIES_PASSWORD);
        // The right password opens the models screen of the locked series.
        assertEquals(LOCKED_SERIES_ID, started(PhoneListThreeActivity.class).getIntExtra("id", 0));

        series.findViewById(R.id.title_bar_right_image).performClick();
        // The title bar's right image closes the screen.
        assertTrue(series.isFinishing());
    }

    @Test
    public void modelsOfASeriesOpenTheirTemplates() {
        signIn();
        // Brand 1 and series 11, as the series screen would pass them.
        PhoneListThreeActivity models = open(PhoneListThreeActivity.class, 1, 11, 0, "Nova X Series");
        RecyclerView list = models.findViewById(R.id.recyclerViewContent);
        shows(list, "Nova X1", "Nova X2"); // three per row
        assertEquals(View.GONE, models.findViewById(R.id.tvNoData).getVisibility());
        // Entry 0 of rows of three; the templates screen must get brand, series, model id 101 and
        // the model's title.
        cell(list, 0, 3).performClick();
        Intent templates = started(DeviceListOrSearchActivity.class);
        assertEquals(1, templates.getIntExtra("classOneId", 0));
        assertEquals(11, templates.getIntExtra("id", 0));
        assertEquals(101, templates.getIntExtra("classThreeId", 0));
        assertEquals("Nova X1", templates.getStringExtra("title"));

        // This test expects brand 2 with series 11 to have no models, so the empty view must
        // appear.
        PhoneListThreeActivity none = open(PhoneListThreeActivity.class, 2, 11, 0, "");
        Host.waitFor(() -> none.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE, 5000);

        PhoneListActivity series = open(PhoneListActivity.class, 1, 0, 0, "Nova");
        // One tap on the right image must finish every catalogue screen opened here, not just the
        // one tapped.
        models.findViewById(R.id.title_bar_right_image).performClick();
        assertTrue(models.isFinishing() && none.isFinishing() && series.isFinishing());
    }

    @Test
    public void aPageOfModelsThatFailedToLoadComesWithTheNextLoadMore() throws Exception {
        // Builds 20 models, ids 501 to 520, each ending in a comma so the text can go in front of
        // the existing entries of the models array.
        StringBuilder more = new StringBuilder("\"models\": [");
        for (int i = 1; i <= 20; i++) { // 22 models in series 11: a page of 20 and one of 2
            more.append("{\"id\": ").append(500 + i).append(", \"seriesId\": 11, \"englishName\": \"More ").append(i).append("\"},");
        }
        // Replaces the array's opening with the opening plus the new entries, on a private copy of
        // the seed data.
        ApiServer own = ownServer(tmp.newFolder().toPath(), "\"models\": [", more.toString());
        signIn();
        PhoneListThreeActivity models = open(PhoneListThreeActivity.class, 1, 11, 0, "");
        RecyclerView list = models.findViewById(R.id.recyclerViewContent);
        // A first page of 20 models at three per row fills 7 rows.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 7, 5000); // three per row
        SmartRefreshLayout pull = models.findViewById(R.id.refreshLayout);
        ClientModule.getInstance().setBaseUrl("http://127.0.0.1:1/v4/api/"); // the network drops
        assertTrue(pull.autoLoadMore());
        settle(pull);
        pause(500); // the cached page 1 is shown again
        // With the address restored, the next load-more must fetch page 2 again: 22 models at
        // three per row fill 8 rows.
        ClientModule.getInstance().setBaseUrl(own.baseUrl());
        assertTrue(pull.autoLoadMore());
        settle(pull);
        assertEquals(8, list.getAdapter().getItemCount());
        // Stops the private server so it does not outlive the test.
        own.stop();
    }

    @Test
    public void templatesDownloadTheirCutFilesFilterByNameAndOpenWhileCutsRemain() {
        MainActivity main = signIn();
        DeviceListOrSearchActivity templates = open(DeviceListOrSearchActivity.class, 1, 11, 101, "Nova X1");
        RecyclerView list = templates.findViewById(R.id.recyclerView);
        shows(list, "Nova X1 Front Film", "Nova X1 Back Film", "Nova X1 Camera Film");
        // Waits until all three templates stored for brand 1, series 11 and model 101 carry a path
        // to a file that exists, showing their cut files were downloaded.
        Host.waitFor(() -> room(() -> MyApp.db.detailDBDao().getAll("1", "11", "101")).stream()
                .filter(t -> t.getFilePath() != null && new File(t.getFilePath()).isFile()).count() == 3, 5000);
        DetailDB front = room(() -> MyApp.db.detailDBDao().findById(1001));
        // Cut files are stored under MyApp.SDCardPath with their server file names.
        assertEquals(MyApp.SDCardPath + "nova-x1-front.plt", front.getFilePath());

        // A name search narrows the list to the matching template.
        search(templates, "back");
        shows(list, "Nova X1 Back Film");
        templates.<EditText>findViewById(R.id.etSearch).setText(""); // an emptied box lists all again
        shows(list, "Nova X1 Front Film", "Nova X1 Back Film", "Nova X1 Camera Film");

        // Templates are listed one per row, so entry 0 is row 0.
        cell(list, 0, 1).performClick();
        Intent detail = started(DeviceDetailActivity.class);
        assertEquals(1001, detail.getIntExtra("id", 0));
        // The detail screen receives the template itself as the serializable "data".
        assertEquals("Nova X1 Front Film", ((DetailDB) detail.getSerializableExtra("data")).getEnglishName());

        SpUtil.setIntergerSF("cut_sub_num", 24); // every cut left was used offline; Home reports them
        // Home's refresh reports the stored count, and the test waits until the server shows no
        // cuts left.
        main.<SmartRefreshLayout>findViewById(R.id.refreshLayoutLeft).autoRefresh();
        Host.waitFor(() -> api.remainingCuts(SEED_EMAIL) == 0, 5000);
        cell(list, 0, 1).performClick();
        // With no cuts left, opening a template is refused with a toast.
        Host.waitFor(() -> "No cuts left. Please top up first".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void aCutFileThatFailsToDownloadAgainKeepsItsOfflineCopy() throws Exception {
        Path data = tmp.newFolder().toPath();
        // A private server on a copy of the seed data, so a cut file can be deleted without
        // touching the shared data.
        ApiServer own = ownServer(data, "", "");
        signIn();
        DeviceListOrSearchActivity templates = open(DeviceListOrSearchActivity.class, 1, 11, 101, "Nova X1");
        String copy = MyApp.SDCardPath + "nova-x1-front.plt";
        // The offline copy counts only when the file exists and the database row still points at
        // it.
        BooleanSupplier cached = () -> new File(copy).isFile() && copy.equals(room(() -> MyApp.db.detailDBDao().findById(1001)).getFilePath());
        Host.waitFor(cached, 5000);
        Files.delete(data.resolve("files/cut/nova-x1-front.plt")); // its next download fails
        SmartRefreshLayout pull = templates.findViewById(R.id.refreshLayout);
        // The refresh retries the download, which now fails.
        assertTrue(pull.autoRefresh());
        settle(pull);
        pause(500);
        // After the failed download the file and its database path must still be there.
        Host.waitFor(cached, 5000);
        own.stop();
    }

    @Test
    public void searchesListSeriesAndModelsByNameAndSendNothingWhenBlank() {
        signIn();
        PhoneListActivity series = open(PhoneListActivity.class, 1, 0, 0, "Nova");
        series.findViewById(R.id.rlSearch).performClick();
        HomeSearchActivity bySeries = Host.open(started(HomeSearchActivity.class));
        RecyclerView found = bySeries.findViewById(R.id.recyclerView);
        // A query of spaces counts as blank: nothing may be sent or listed.
        search(bySeries, "  ");
        // Lets the looper run long enough for any request to come back before the list is checked.
        pause(300);
        assertEquals(0, found.getAdapter().getItemCount());
        SmartRefreshLayout pull = bySeries.findViewById(R.id.refreshLayout);
        assertTrue(pull.autoRefresh()); // pulls with a blank box end at once
        settle(pull);
        assertTrue(pull.autoLoadMore());
        settle(pull);
        search(bySeries, "pro");
        shows(found, "Nova Pro Series");
        // Opening a found series sends series 12 to the templates screen and finishes the search
        // screen.
        cell(found, 0, 3).performClick();
        assertEquals(12, started(DeviceListOrSearchActivity.class).getIntExtra("id", 0));
        assertTrue(bySeries.isFinishing());

        PhoneListThreeActivity models = open(PhoneListThreeActivity.class, 1, 11, 0, "Nova X Series");
        models.findViewById(R.id.rlSearch).performClick();
        // The model search is limited to the series it was opened from.
        Intent three = started(ThreeSearchActivity.class);
        assertEquals(11, three.getIntExtra("classTwoId", 0));
        ThreeSearchActivity byModel = Host.open(three);
        found = byModel.findViewById(R.id.recyclerView);
        search(byModel, "");
        pause(300);
        assertEquals(0, found.getAdapter().getItemCount());
        pull = byModel.findViewById(R.id.refreshLayout);
        assertTrue(pull.autoRefresh());
        settle(pull);
        assertTrue(pull.autoLoadMore());
        settle(pull);
        search(byModel, "x2");
        shows(found, "Nova X2");
        cell(found, 0, 3).performClick();
        // The found model 102 is passed as classThreeId, and the search screen finishes.
        assertEquals(102, started(DeviceListOrSearchActivity.class).getIntExtra("classThreeId", 0));
        assertTrue(byModel.isFinishing());
    }

    // ---- helpers

    private static void confirmPassword(String password) {
        // The password is typed into the latest dialog's tvMessage box and confirmed with
        // tvConfrim.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tvMessage)).setText(password);
        dialog.findViewById(R.id.tvConfrim).performClick();
    }

    static void search(Activity screen, String text) {
        EditText box = screen.findViewById(R.id.etSearch);
        // Setting the text alone does not search; the search key action is sent to the box as the
        // keyboard would.
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Starts the refresh or load-more just asked of the layout and waits until its spinner hides. */
    private static void settle(SmartRefreshLayout pull) {
        // A short idle lets the requested refresh or load-more begin, so the header is not seen
        // hidden before it has shown.
        Host.idle(1);
        Host.waitFor(() -> pull.getChildAt(0).getVisibility() == View.GONE, 5000);
    }

    /** Runs the main looper for a while of real time, for requests that should not be sent. */
    private static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The timeout is one second longer than the pause so the time condition is met before the
        // wait gives up.
        Host.waitFor(() -> System.currentTimeMillis() > end, millis + 1000);
    }

    /** Waits until the list shows these names, row by row, in order. */
    static void shows(RecyclerView list, String... expected) {
        try {
            Host.waitFor(() -> {
                try {
                    return names(list).equals(Arrays.asList(expected));
                } catch (AssertionError changing) {
                    return false;
                }
            }, 5000);
        } catch (AssertionError timedOut) {
            // On a failed wait the comparison is repeated as an assertion, so the failure prints
            // expected and actual names.
            assertEquals(Arrays.asList(expected), names(list));
        }
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Covers every adapter position, scrolling each into view, so rows off screen are read
        // too; rows of two or three cells add all their texts.
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            out.addAll(Host.texts(item(list, row)));
        }
        return out;
    }

    public static View item(RecyclerView list, int row) {
        // Scrolls and idles so the row is bound; a row that is still not laid out fails the test.
        list.scrollToPosition(row);
        Host.idle(20);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        if (holder == null) {
            throw new AssertionError("row " + row + " is not laid out");
        }
        return holder.itemView;
    }

    /** The cell of the index-th entry in a list of perRow entries per row. */
    private static View cell(RecyclerView list, int index, int perRow) {
        // Two per row uses left and right cells, any other count left, center and right; for
        // example entry 4 at three per row is row 1, cell 4 % 3 = 1, the center.
        int[] cells = perRow == 2 ? new int[]{R.id.llLeftItem, R.id.llRightItem}
                : new int[]{R.id.llLeftItem, R.id.llCenterItem, R.id.llRightItem};
        return item(list, index / perRow).findViewById(cells[index % perRow]);
    }

    /** Opens a catalogue screen with the extras the screen before it passes. */
    static <T extends Activity> T open(Class<T> screen, int classOneId, int id, int classThreeId, String title) {
        // id falls back to classOneId when 0: open(PhoneListActivity.class, 1, 0, 0, "Nova") sends
        // id 1, as the brand list does for a series screen.
        Intent intent = new Intent(Host.app(), screen).putExtra("id", id == 0 ? classOneId : id)
                .putExtra("classOneId", classOneId).putExtra("classThreeId", classThreeId).putExtra("title", title);
        return Host.open(intent);
    }

    public static Intent started(Class<? extends Activity> screen) {
        Intent[] hit = new Intent[1];
        Host.waitFor(() -> {
            // Drains started intents until one names the wanted class; intents for other screens
            // are dropped, and the first match is returned.
            for (Intent i; (i = shadowOf(Host.app()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        }, 5000);
        return hit[0];
    }

    /** Points the app at a server of its own on a copy of the seed data, seed.json's from made to. */
    private static ApiServer ownServer(Path data, String from, String to) throws IOException {
        Path seed = ApiServer.dataDir();
        // Files.walk lists the root first, which skip(1) drops, and lists each folder before its
        // contents, so folders are copied before the files inside them.
        try (Stream<Path> all = Files.walk(seed).skip(1)) {
            for (Path p : (Iterable<Path>) all::iterator) {
                Files.copy(p, data.resolve(seed.relativize(p).toString()));
            }
        }
        Path json = data.resolve("seed.json");
        // Every occurrence of from in seed.json becomes to before the server reads it.
        Files.write(json, new String(Files.readAllBytes(json), UTF_8).replace(from, to).getBytes(UTF_8));
        ApiServer own = ApiServer.start(0, data);
        // The app's client is pointed at the new server; callers stop it when done.
        ClientModule.getInstance().setBaseUrl(own.baseUrl());
        return own;
    }

    /** Runs a Room query off the main thread, which Room refuses. */
    static <T> T room(Callable<T> query) {
        // get blocks until the query ends; any failure, including one thrown by the query, becomes
        // an AssertionError.
        FutureTask<T> task = new FutureTask<>(query);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static MainActivity signIn() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Runs the welcome screen's work for 3500 before the login screen is expected.
        Host.idle(3500);
        LoginActivity login = Host.waitForNext(5000);
        ((EditText) login.findViewById(R.id.etEmail)).setText(SEED_EMAIL);
        ((EditText) login.findViewById(R.id.etPwd)).setText(SEED_PASSWORD);
        login.findViewById(R.id.tvSubmit).performClick();
        Activity guide = Host.waitForNext(5000);
        // Unlike MineJobsTest.signIn, this always expects a screen with a skip button after login
        // and taps it.
        guide.findViewById(R.id.tvJump).performClick();
        return Host.waitForNext(5000);
    }
}
