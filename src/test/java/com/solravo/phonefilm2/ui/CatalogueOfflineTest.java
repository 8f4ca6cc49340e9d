/*
 * Checks that the catalogue screens read brands, series, models and templates from the Room
 * database once the API server is stopped. The test first caches rows the server does not list,
 * signs in and opens each list level online. It then waits until those extra rows are gone and
 * every template of model 101 has a file path. Only after that does it stop the server and expect
 * the home, list and search screens, with their counts, to come from what was stored.
 */
package com.solravo.phonefilm2.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solravo.host.Host;
import com.solravo.phonefilm2.ApiTestBase;
import com.solravo.phonefilm2.MainActivity;
import com.solravo.phonefilm2.MyApp;
import com.solravo.phonefilm2.R;
import com.solravo.phonefilm2.net.db.DetailDB;
import com.solravo.phonefilm2.net.db.SysClassOneDB;
import com.solravo.phonefilm2.net.db.SysClassThreeDB;
import com.solravo.phonefilm2.net.db.SysClassTwoDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static com.solravo.phonefilm2.ui.CatalogueJobsTest.item;
import static com.solravo.phonefilm2.ui.CatalogueJobsTest.open;
import static com.solravo.phonefilm2.ui.CatalogueJobsTest.room;
import static com.solravo.phonefilm2.ui.CatalogueJobsTest.search;
import static com.solravo.phonefilm2.ui.CatalogueJobsTest.shows;
import static com.solravo.phonefilm2.ui.CatalogueJobsTest.started;
import static org.junit.Assert.assertEquals;

/** The catalogue loaded once online is cached in Room and shown from there with the server down. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueOfflineTest extends ApiTestBase {

    @Test
    public void listsAndSearchesComeFromRoomWhenTheServerIsDown() {
        // Ids 9, 19, 109 and 1009 are inserted before going online, so the wait below can show
        // that an online load drops cached rows the server no longer lists instead of keeping them
        // beside the new ones.
        room(() -> { // rows cached earlier that the server no longer returns
            SysClassOneDB brand = new SysClassOneDB();
            brand.setId(9);
            brand.setEnglishName("Gone");
            MyApp.db.classOneDBDao().insert(brand);
            SysClassTwoDB series = new SysClassTwoDB();
            series.setId(19);
            series.setClassOneId("1");
            series.setEnglishName("Gone Pro Series");
            MyApp.db.classTwoDBDao().insert(series);
            SysClassThreeDB model = new SysClassThreeDB();
            model.setId(109);
            model.setClassOneId("1");
            model.setClassTwoId("11");
            model.setEnglishName("Gone X9");
            MyApp.db.classThreeDBDao().insert(model);
            DetailDB template = new DetailDB();
            template.setId(1009);
            template.setClassOneId("1");
            template.setClassTwoId("11");
            template.setClassThreeId("101");
            template.setEnglishName("Gone Back Film");
            return MyApp.db.detailDBDao().insert(template);
        });

        CatalogueJobsTest.signIn();
        // Each visit passes brand 1, series 11 and model 101 so that level is loaded while the
        // server still answers; the offline checks further down rely on these three online loads.
        open(PhoneListActivity.class, 1, 0, 0, "");
        open(PhoneListThreeActivity.class, 1, 11, 0, "");
        open(DeviceListOrSearchActivity.class, 1, 11, 101, "");
        // All five conditions must hold together: the four seeded rows removed and a file path on
        // every template of 1/11/101. allMatch is also true for an empty list, so the template
        // rows themselves are proven only by the shows check later.
        Host.waitFor(() -> room(() -> MyApp.db.classOneDBDao().findById(9) == null
                && MyApp.db.classTwoDBDao().findById(19) == null
                && MyApp.db.classThreeDBDao().findById(109) == null
                && MyApp.db.detailDBDao().findById(1009) == null
                && MyApp.db.detailDBDao().getAll("1", "11", "101").stream().allMatch(t -> t.getFilePath() != null)), 5000);
        // From here on every network call fails, so each screen below can only show what Room and
        // the downloaded files hold.
        api.stop();

        MainActivity home = Host.open(new Intent(Host.app(), MainActivity.class));
        shows(home.findViewById(R.id.recyclerViewLeft), "Nova", "Orion");
        // The total and residue counts are read with the server down, so the values from the
        // online visit must survive without it.
        assertEquals("6", ((TextView) home.findViewById(R.id.tvTotalNumber)).getText().toString());
        assertEquals("24", ((TextView) home.findViewById(R.id.tvResidueNumber)).getText().toString());
        shows(open(PhoneListActivity.class, 1, 0, 0, "").findViewById(R.id.recyclerViewContent),
                "Nova X Series", "Nova Pro Series");
        shows(open(PhoneListThreeActivity.class, 1, 11, 0, "").findViewById(R.id.recyclerViewContent), "Nova X1", "Nova X2");
        DeviceListOrSearchActivity templates = open(DeviceListOrSearchActivity.class, 1, 11, 101, "");
        RecyclerView list = templates.findViewById(R.id.recyclerView);
        shows(list, "Nova X1 Front Film", "Nova X1 Back Film", "Nova X1 Camera Film");
        item(list, 0).findViewById(R.id.llLeftItem).performClick(); // cuts left from the stored counts
        // The tapped row's DetailDB reaches the detail screen as the serializable "data" extra;
        // its path under MyApp.SDCardPath shows the file was downloaded during the online part.
        DetailDB front = (DetailDB) started(DeviceDetailActivity.class).getSerializableExtra("data");
        assertEquals(MyApp.SDCardPath + "nova-x1-front.plt", front.getFilePath());

        // The template search filters the same list view in place, which is why the earlier list
        // variable is checked again.
        search(templates, "back");
        shows(list, "Nova X1 Back Film");
        HomeSearchActivity seriesSearch = Host.open(new Intent(Host.app(), HomeSearchActivity.class));
        search(seriesSearch, "pro");
        shows(seriesSearch.findViewById(R.id.recyclerView), "Nova Pro Series");
        // The model search needs the brand and series ids as extras; "x2" then matches only Nova
        // X2 of the two models of series 11.
        ThreeSearchActivity modelSearch = Host.open(new Intent(Host.app(), ThreeSearchActivity.class)
                .putExtra("classOneId", 1).putExtra("classTwoId", 11));
        search(modelSearch, "x2");
        shows(modelSearch.findViewById(R.id.recyclerView), "Nova X2");
    }
}
