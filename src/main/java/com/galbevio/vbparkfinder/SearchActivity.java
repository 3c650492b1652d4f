/*
 * Shows park search results and forwards a chosen park id to MainActivity. handleIntent runs on
 * create and on each new intent. For a search intent it sets up the list adapter and restarts
 * loader 0 with the query, and the cursor that ParkProvider returns fills the list through
 * onLoadFinished. For a view intent whose data parses as an integer it goes straight to
 * MainActivity. Clicking a result reads the id from the row's hidden text view and sends the same
 * view intent with the vb_search_arg extra.
 */
package com.galbevio.vbparkfinder;

import android.app.LoaderManager;
import android.app.SearchManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.galbevio.vbparkfinder.provider.ParkProvider;
import com.galbevio.vbparkfinder.util.DevUtility;

public class SearchActivity extends AppCompatActivity
		implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener {

	// The adapter for the SearchResults
	public SimpleCursorAdapter searchAdapter = null;

	// Swap out old cursor with new one when the loader finishes
	public void swapCursor(Cursor c) {
		searchAdapter.swapCursor(c);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		Log.d("#$#", "---------------> BAM <-----------------");
		handleIntent();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int i, final Bundle bundle) {
		final Uri uri = ParkProvider.getContentURI();
		final String query = bundle.getString("query");
		final String[] selectionArgs = new String[1];
		selectionArgs[0] = query;
		Loader<Cursor> loader =
				new CursorLoader(this, uri, null, null, selectionArgs, null);
		return loader;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The hidden view holds the SUGGEST_COLUMN_INTENT_DATA value mapped in handleIntent; text
		// that is not an integer is logged and the click does nothing.
		Integer parkId = null;
		TextView tvId = (TextView) view.findViewById(R.id.hiddenId);

		try {
			parkId = Integer.valueOf(tvId.getText().toString());
		} catch (NumberFormatException e) {
			DevUtility.printStackTrace(e);
		}

		if (parkId != null) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setAction(Intent.ACTION_VIEW);
			intent.putExtra("vb_search_arg", parkId.intValue());
			startActivity(intent);
		}
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// This relies on the adapter that handleIntent creates before it restarts the loader.
		swapCursor((Cursor) data);
	}

	public void onLoaderReset(Loader loader) {
		searchAdapter.swapCursor(null);
	}

	@Override
	public void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come first because handleIntent reads getIntent.
		setIntent(intent);
		handleIntent();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;

			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	@SuppressWarnings("deprecation")
	public final void handleIntent() {
		final Intent intent = getIntent();
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			final String query = intent.getStringExtra(SearchManager.QUERY);
			ListView lv = (ListView) findViewById(R.id.searchResults);
			// Each search intent gets a new adapter, attached to the list before the loader
			// restarts, so the loader callbacks have an adapter to swap cursors into.
			searchAdapter = new SimpleCursorAdapter(this, R.layout.single_list_item,
					null, // null cursor, we'll add it later
					new String[]{
							SearchManager.SUGGEST_COLUMN_TEXT_1,
							SearchManager.SUGGEST_COLUMN_INTENT_DATA
					},
					new int[]{
							android.R.id.text1,
							R.id.hiddenId
					}, 0);
			lv.setAdapter(searchAdapter);
			lv.setOnItemClickListener(SearchActivity.this);
			lv.setEmptyView(findViewById(R.id.emptySearch));

			Bundle bundle = new Bundle();
			bundle.putString("query", query);
			// Loader id 0 is the only id used, and onCreateLoader ignores the id. It is restarted so
			// that a search arriving through onNewIntent runs its own query.
			getLoaderManager().restartLoader(0, bundle, this);
			Toast.makeText(this, "Searching for: " + query, Toast.LENGTH_SHORT).show();
		} else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			final Uri uri = intent.getData();
			Integer parkId = null;

			try {
				// The whole URI string must parse as an integer, for example "42"; anything else
				// is logged and ignored.
				parkId = Integer.valueOf(uri.toString());
			} catch (NumberFormatException e) {
				DevUtility.printStackTrace(e);
			}

			if (parkId != null) {
				Intent mainIntent = new Intent(this, MainActivity.class);
				mainIntent.setAction(Intent.ACTION_VIEW);
				mainIntent.putExtra("vb_search_arg", parkId.intValue());
				startActivity(mainIntent);
			}
		}
	}
}
