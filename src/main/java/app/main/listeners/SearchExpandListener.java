package app.main.listeners;

import android.view.MenuItem;

import com.galbevio.vbparkfinder.MainActivity;

public final class SearchExpandListener implements MenuItem.OnActionExpandListener {

    public final MainActivity activity;

    /**
     * Collapsing clears the flag that expanding sets.
     */
    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {

        activity.ready = false;
        // Returning true lets the action view collapse.
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {

        // The flag is set before the view model is notified.
        activity.ready = true;
        MainActivity.getViewModel(activity).onSearchExpanded();

        return true;
    }

    public SearchExpandListener(MainActivity activity) {

        this.activity = activity;
    }
}
