package app.main.listeners;

import androidx.appcompat.widget.SearchView;

import com.galbevio.vbparkfinder.MainActivity;

/**
 * Keeps a reference to the activity it was created for, and passes the typed text to its view model.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final MainActivity activity;

    public SearchQueryListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false lets SearchView run its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        activity.getViewModel().getSearchText().setValue(s);
        return true;
    }
}
