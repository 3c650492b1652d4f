package app.main.listeners;

import android.view.MenuItem;

import com.galbevio.vbparkfinder.MainActivity;

public final class SearchExpandListener implements MenuItem.OnActionExpandListener {

    public final MainActivity activity;

    /**
     * Collapsing clears the flag that expanding sets, and the search text.
     */
    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {

        // Collapsing the search clears the filter to null rather than an empty string. This comes
        // before the flag is cleared, so the list still refreshes to every park.
        activity.getViewModel().getSearchText().setValue(null);
        activity.searchExpanded = false;
        // Returning true lets the action view collapse.
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {

        // The flag is set before the view model is notified.
        activity.searchExpanded = true;
        activity.getViewModel().onSearchExpanded();

        return true;
    }

    public SearchExpandListener(MainActivity activity) {

        this.activity = activity;
    }
}
