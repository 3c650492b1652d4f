package app.main.listeners;

import androidx.appcompat.widget.SearchView;

import com.galbevio.vbparkfinder.MainActivity;

/**
 * Keeps a reference to the activity it was created for.
 */
public final class SearchQueryListener implements SearchView.m {

    public final MainActivity activity;

    public SearchQueryListener(MainActivity activity) {

        this.activity = activity;
    }
}
