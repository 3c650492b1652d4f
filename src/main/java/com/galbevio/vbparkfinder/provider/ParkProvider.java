package com.galbevio.vbparkfinder.provider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.Keep;

import app.parking.model.ParkingLot;
import app.parking.viewmodel.ParkDataHandler;

import com.galbevio.vbparkfinder.util.DevUtility;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Content provider for returning the park list.
 */
@Keep
public class ParkProvider extends ContentProvider {
    /**
     * The authority that this ContentProvider is registered with. This is a
     * text string which is unique for this content provider, typically prefixed
     * with a namespace.
     */
    public static final String AUTHORITY = "com.galbevio.vbparkfinder.provider";

    public static final int NAME = 1;
    public static final int SEARCH = 2;

    public static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The path is the lowercased simple class name, "parkprovider"; getContentURI() builds the
        // same path, so both follow any rename of this class.
        uriMatcher.addURI(AUTHORITY, ParkProvider.class.getSimpleName().toLowerCase(), NAME);
        uriMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH);
        uriMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH);
    }

    /**
     * descriptive string's that provide the columns for the
     * search suggestions provider to display
     */
    private static final String
            S_ID = "_id",
            S_TXT_1 = SearchManager.SUGGEST_COLUMN_TEXT_1,
            S_INTENT = SearchManager.SUGGEST_COLUMN_INTENT_DATA;


    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }


    @Override
    public String getType(Uri uri) {
        // The same suggestion MIME type is returned for every Uri, including the name Uri.
        return "vnd.android.cursor.dir/vnd.android.search.suggest";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not implemented");
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        String suggestion = null;
        switch (uriMatcher.match(uri)) {
            case NAME:
                // Only the first selection argument is used; without arguments no suggestion is
                // set and query returns null.
                if (selectionArgs != null) suggestion = selectionArgs[0];
                else DevUtility.trace("selectionArgs must be provided for the Uri: " + uri);
                break;
            case SEARCH:
                suggestion = uri.getLastPathSegment();
                // On the bare suggest path the last segment is the path itself, so it is treated
                // as no text.
                if (SearchManager.SUGGEST_URI_PATH_QUERY.equals(suggestion)) suggestion = null;
                break;
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }

        Cursor searchCursor = null;

        if (suggestion != null) searchCursor = getSuggestions(suggestion);

        // Null, not an empty cursor, when there is no text to match.
        return searchCursor;
    }

    /**
     * Builds search suggestions for the parks whose name contains the given text.
     *
     * @param searchText the text to look for, case-insensitively
     * @return cursor with one row per matching park
     */
    private Cursor getSuggestions(String searchText) {
        // Match against the loaded park list
        List<ParkingLot> parks = ParkDataHandler.HANDLER.parkingLotsData.getValue();
        // Column order here must match the order of values in addRow below.
        MatrixCursor cursor = new MatrixCursor(new String[]{S_ID, S_TXT_1, S_INTENT});
        if (parks != null) {
            // Pattern.quote makes regex characters in the typed text match literally; the ".*" on
            // both sides turns matches() into a contains test, e.g. "bay" matches "Bayside Lot".
            Pattern p = Pattern.compile(".*" + Pattern.quote(searchText) + ".*", Pattern.CASE_INSENSITIVE);
            int count = 0;
            for (ParkingLot park : parks) {
                Matcher matcher = p.matcher(park.lotName);
                if (matcher.matches()) {
                    // The _id is the running match count, 0 to n-1, not the lot id; the lot id
                    // goes in the intent data column.
                    cursor.addRow(new Object[]{count++, park.lotName, park.lotId});
                }
            }
        }
        return cursor;
    }

    /**
     * Get URI to query the provider.
     *
     * @return The URI of this provider.
     */
    public static Uri getContentURI() {
        return Uri.parse(
                new StringBuilder()
                        .append(ContentResolver.SCHEME_CONTENT).append("://")
                        .append(ParkProvider.AUTHORITY).append("/")
                        .append(ParkProvider.class.getSimpleName().toLowerCase())
                        .toString()
        );
    }

}
