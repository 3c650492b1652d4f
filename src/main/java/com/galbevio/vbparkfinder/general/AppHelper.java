/*
 * Static helpers for showing parking events and settings. Event times are parsed from ISO-like
 * strings and always formatted in the America/New_York zone, and buildReminder chains
 * isAllDayEvent, parseDate, cleanDescription and formatAddress to fill a calendar insert Intent.
 * findDistance gives miles between two points, getBitmap rasterizes a drawable, and createTextLink
 * turns text matches into links. Settings are read through getDefault, which goes through
 * getDefaultSave to the private preferences file and falls back to getDefaultValue, the first
 * entry of a resource array.
 */
package com.galbevio.vbparkfinder.general;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.provider.CalendarContract;
import android.text.util.Linkify;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.parking.model.Addressable;
import app.parking.model.Event;
import app.parking.util.text.DescriptionCleaner;

import com.galbevio.vbparkfinder.R;
import com.galbevio.vbparkfinder.util.Default;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Keep
public abstract class AppHelper{
    /**
     * Name of the private SharedPreferences file that getAppSharedPref opens, so every setting
     * read here comes from that one file.
     */
    public static final String APP_PREF_KEY = "parkfinder-app-pref-key";
    /**
     * Label that formatHours shows instead of a time range when an event starts at midnight.
     */
    public static String ALL_DAY = "All Day Event";

    /**
     * Used by buildReminder so calendar entries get the cleaned description text.
     */
    public static String cleanDescription(String sourceText){
        return DescriptionCleaner.DEFAULT.clean(sourceText);
    }
    /**
     * query is compiled as a regular expression, so characters such as "." or "(" in it match as
     * regex syntax and not literally.
     */
    public static void createTextLink(TextView textView, final String url, String query)
    {
        Linkify.addLinks(textView, Pattern.compile(query), url, null, new Linkify.TransformFilter() {
            @Override
            public String transformUrl(Matcher match, String url) {
                // The url parameter here is the matched text, not the outer url. When the match is
                // as long as query, this leaves an empty string, and Linkify puts its scheme
                // argument (the outer url) in front, so the link target is exactly that url.
                return url.substring(0, url.length() - query.length());
            }
        });

    }
    /**
     * Draws the drawable onto a new ARGB_8888 bitmap of its intrinsic size; Bitmap.createBitmap
     * throws if either intrinsic dimension is zero or negative, as it is for drawables with no
     * natural size.
     */
    public static Bitmap getBitmap(Context context, int drawableId)
    {
        Drawable drawable = context.getDrawable(drawableId);

        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * An event counts as all day exactly when its start falls at midnight New York time. An
     * unparseable startDate is not all day.
     */
    public static boolean isAllDayEvent(@NonNull Event event)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("h:mm a", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("America/New_York"));

        Date startDate = parseDate(event.startDate);

        return startDate != null && "12:00 AM".equals(formatter.format(startDate));
    }

    public static Date parseDate(@NonNull String date)
    {
        // Parse the date string; a trailing Z is rewritten as a +0000 offset, the form that the
        // pattern's Z reads on every runtime
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        Date parsedDate = null;
        try
        {
            parsedDate = formatter.parse(date.replace("Z", "+0000"));
        } catch (ParseException e) {
            Log.d("#$#", "Could not parse dates!");
        }
        return parsedDate;
    }

    /**
     * Expects times already formatted as "h:mm a"; a "12:00 AM" start returns ALL_DAY and ignores
     * end, otherwise for example "9:00 AM" and "5:00 PM" give "9:00 AM - 5:00 PM".
     */
    public static String formatHours(@NonNull String start, @NonNull String end)
    {
        StringBuilder times = new StringBuilder();
        if(start.equals("12:00 AM"))
        {
            times.append(AppHelper.ALL_DAY);
        }
        else
        {
            times.append(start);
            times.append(" - ");
            times.append(end);
        }
        return times.toString();
    }

    @NonNull
    public static String formatTime(@NonNull Event event)
    {
        StringBuilder times = new StringBuilder();
        SimpleDateFormat formatter = new SimpleDateFormat("h:mm a", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("America/New_York"));

        Date startDate = event.getDate(true);
        Date endDate = event.getDate(false);

        if(startDate != null && endDate != null)
        {
            times.append(formatHours(formatter.format(startDate), formatter.format(endDate)));

        }
        return times.toString();
    }

    @NonNull
    public static String formatDate(@NonNull Event event, boolean small)
    {
        StringBuilder date = new StringBuilder();
        String format = small ? "MMMM dd" : "MMMM dd, EEEE";
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("America/New_York"));

        Date startDate = event.getDate(true);
        Date endDate = event.getDate(false);

        if(startDate != null && endDate != null)
        {
            String start = formatter.format(startDate);
            String end = formatter.format(endDate);

            if(start.equals(end))
            {
                date.append(start);
            }
            else
            {
                date.append(start);
                date.append("  to  ");
                date.append(end);
            }
        }

        return date.toString();
    }

    /**
     * Takes longitude before latitude, while Location.distanceBetween takes latitude first, hence
     * the swapped order below. results[0] is metres, divided by 1609.344 and rounded half up to
     * two decimals: 3218.688 metres gives 2.00.
     */
    public static double findDistance(double currentLon, double currentLat, double markerLon, double markerLat) {
        float[] results = new float[5];
        Location.distanceBetween(currentLat, currentLon, markerLat, markerLon, results);
        BigDecimal meters = new BigDecimal(results[0]);
        BigDecimal mile = new BigDecimal(1609.344f);
        return meters.divide(mile, 2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Builds an ACTION_INSERT Intent for the calendar provider; nothing is saved until the
     * receiving calendar app does it.
     */
    public static Intent buildReminder(@NonNull Event event)
    {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setData(CalendarContract.Events.CONTENT_URI);

        if(AppHelper.isAllDayEvent(event))
        {
            // All-day reminders carry the begin time of their day and no end time.
            intent.putExtra(CalendarContract.Events.ALL_DAY, true);
            // isAllDayEvent only returns true after parseDate succeeded on this same startDate, so
            // this second parse does not return null.
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, AppHelper.parseDate(event.startDate).getTime());
        }
        else
        {
            Date start = AppHelper.parseDate(event.startDate);
            Date end = AppHelper.parseDate(event.endDate);

            // If either time fails to parse, no begin, end or time zone extras are added and only
            // the text fields below go with the Intent.
            if(start != null && end != null)
            {
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.getTime());
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.getTime());
                intent.putExtra(CalendarContract.Events.EVENT_TIMEZONE, "America/New_York");
            }
        }

        intent.putExtra(CalendarContract.Events.TITLE, event.title);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, AppHelper.cleanDescription(event.description));
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, AppHelper.formatAddress(event));
        // Marks the entry as free time, so it does not block the user's calendar as busy.
        intent.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE);

        return intent;
    }


    /**
     * Returns an empty string when the street is null or empty; otherwise two lines, the street,
     * then city, ", VA " and the zone.
     */
    public static String formatAddress(Addressable addressable) {
        StringBuilder builder = new StringBuilder();
        if (addressable.getStreet() != null && addressable.getStreet().length() > 0) {
            builder.append(addressable.getStreet()).append("\n")
                    .append(addressable.getCity()).append(", VA ").append(addressable.getZone());
        }
        return builder.toString();
    }

    public static SharedPreferences getAppSharedPref(Context context) {
        return context.getSharedPreferences(APP_PREF_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Each key's default is the first entry of its resource array; any key other than Default.SORT
     * and Default.BASEMAP falls through to screen_array.
     */
    public static String getDefaultValue(@NonNull Context context, String key) {
        String defaultConfig;
        switch (key) {
            case Default.SORT:
                CharSequence sortConfig[] = context.getResources().getTextArray(R.array.sort_array);
                defaultConfig = String.valueOf(sortConfig[0]);
                break;
            case Default.BASEMAP:
                CharSequence mapConfig[] = context.getResources().getTextArray(R.array.map_array);
                defaultConfig = String.valueOf(mapConfig[0]);
                break;
            default:
                CharSequence config[] = context.getResources().getTextArray(R.array.screen_array);
                defaultConfig = String.valueOf(config[0]);
                break;
        }
        return defaultConfig;
    }

    /**
     * Returns the saved value for key, or the first array entry from getDefaultValue when nothing
     * is saved.
     */
    public static String getDefaultSave(Context context, String key) {
        SharedPreferences pref = AppHelper.getAppSharedPref(context);
        return pref.getString(key, AppHelper.getDefaultValue(context, key));
    }

    /**
     * Same result as getDefaultSave unless the saved value is null, in which case getDefaultValue
     * is used.
     */
    public static String getDefault(Context context, String key) {
        String configSave = AppHelper.getDefaultSave(context, key);
        String configDefault = AppHelper.getDefaultValue(context, key);

        return configSave != null ? configSave : configDefault;
    }
}
