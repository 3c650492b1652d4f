/*
 * Drives search through the MainActivity that AppTestBase launches. The toolbar's search action
 * filters the park list in place. SearchActivity lists the matches for a submitted query and hands
 * a picked park on as an ACTION_VIEW intent with its id under "vb_search_arg", which MainActivity
 * routes to the park detail screen. The tests rely on the three parks present after launch(), and
 * they poll settle() because result lists can fill only after later main-loop work.
 */
package com.galbevio.vbparkfinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Job 9: the search view, suggestions from ParkProvider, the results screen and a picked result. */
public class SearchTest extends AppTestBase {

    @Test
    public void searchViewFiltersTheListWhileOpen() throws Exception {
        launch();
        MenuItem search = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // After expanding, setQuery with false only sets the text, so this exercises filtering as
        // the user types, not a submitted search.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("birch", false);
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(Arrays.asList("Birch Park"), rows(list, R.id.name));
        search.collapseActionView();
        assertEquals(3, rows(list, R.id.name).size());
        // Opening it again starts from every park.
        search.expandActionView();
        assertEquals(3, rows(list, R.id.name).size());
    }

    @Test
    public void submittedSearchListsMatchesAndOpensThePickedPark() throws Exception {
        launch();
        Intent query = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "PARK");
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, query).setup();
        ListView results = search.get().findViewById(R.id.searchResults);
        // Polls up to 100 settle() calls, since the results can arrive after setup() returns.
        for (int i = 0; i < 100 && (results.getAdapter().getCount() < 3); i++) settle();
        assertEquals(3, results.getAdapter().getCount());
        // A ListView creates row views only during layout; without this, getChildAt(1) would be
        // null.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 3000);
        // The second row belongs to the park with id 2, which the intent started below must carry.
        results.performItemClick(results.getChildAt(1), 1, 1);
        Intent open = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(2, open.getIntExtra("vb_search_arg", -1));

        // A new search while the results are open lists its own matches.
        search.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "cedar"));
        // The new query's results replace the old list only after more main-loop work, hence the
        // second poll.
        for (int i = 0; i < 100 && (results.getAdapter().getCount() != 1); i++) settle();
        assertEquals(1, results.getAdapter().getCount());

        // A suggestion picked in the search view arrives as ACTION_VIEW with the park id as data.
        search = Robolectric.buildActivity(SearchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("3"))).setup();
        open = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(3, open.getIntExtra("vb_search_arg", -1));

        // controller drives MainActivity; handing it the forwarded intent imitates the pick
        // arriving there.
        controller.newIntent(open);
        idle();
        assertEquals(R.id.parkDetail_dest, destination());
        assertEquals("Cedar Park", text(R.id.title));

        // An id that no park has opens the detail screen with no park.
        controller.newIntent(new Intent(Intent.ACTION_VIEW).putExtra("vb_search_arg", 99));
        idle();
        assertEquals(R.id.parkDetail_dest, destination());
        assertEquals(null, activity.viewModel.getSelectedPark().getValue());
    }
}
