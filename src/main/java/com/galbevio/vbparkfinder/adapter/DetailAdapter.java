/*
 * Binds a list of action keys ("share", "call", "website", "directions", "reminder" or anything
 * else) to rows of the item_contact layout, giving each row an icon, a spoken description and a
 * click handler picked from the key. getView lets ArrayAdapter inflate or recycle the row and fill
 * its text, then calls getIcon, getContentDesc and setListener with the same key. Those three
 * switches must stay in step: a key added to only one of them gets the fallback in the others
 * (info icon, "additional info", noticeListener). The six click listeners are shared state, set by
 * callers through the public fields or the setters.
 */
package com.galbevio.vbparkfinder.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbevio.vbparkfinder.R;

import java.util.List;

@Keep
public final class DetailAdapter extends ArrayAdapter<String> {

    /**
     * Public and also exposed through getters and setters; each is only read when setListener
     * binds a row, so a listener set after rows are shown reaches only rows bound afterwards, and
     * a null field is passed on to the view as is.
     */
    public View.OnClickListener phoneListener, shareListener, noticeListener,
            directionsListener, reminderListener, websiteListener;

    /**
     * Builds the accessibility text for the row icon; any key outside the five cases, including
     * the one routed to noticeListener, reads "additional info", and only "directions" gets a
     * phrase that differs from its key ("get directions").
     */
    private String getContentDesc(@NonNull String content) {
        String desc = "additional info";
        switch (content) {
            case "share":
                desc = "share";
                break;
            case "call":
                desc = "call";
                break;
            case "website":
                desc = "website";
                break;
            case "directions":
                desc = "get directions";
                break;
            case "reminder":
                desc = "reminder";
                break;
        }
        return desc;
    }

    /**
     * Turns a null result from Context.getDrawable into an immediate NullPointerException, so
     * getIcon never hands null to ImageView.setImageDrawable.
     */
    private Drawable getDrawable(@DrawableRes int resId) {
        Drawable drawable = this.getContext().getDrawable(resId);
        if (drawable == null) throw new NullPointerException();
        return drawable;
    }

    /**
     * Same five keys as getContentDesc; "directions" uses the platform map icon rather than an app
     * drawable, and every other key falls back to the app's info icon.
     */
    private Drawable getIcon(@NonNull String content) {
        int resId = R.drawable.ic_info;
        switch (content) {
            case "share":
                resId = R.drawable.ic_share;
                break;
            case "call":
                resId = R.drawable.ic_phone;
                break;
            case "website":
                resId = R.drawable.ic_globe;
                break;
            case "directions":
                resId = android.R.drawable.ic_dialog_map;
                break;
            case "reminder":
                resId = R.drawable.ic_notification;
                break;
        }
        return this.getDrawable(resId);
    }

    /**
     * The default branch gives noticeListener to every unmatched key, so each bound row and icon
     * gets one of the six listener fields, even when that field is null.
     */
    private void setListener(View view, String content) {
        switch (content) {
            case "share":
                view.setOnClickListener(this.shareListener);
                break;
            case "call":
                view.setOnClickListener(this.phoneListener);
                break;
            case "website":
                view.setOnClickListener(this.websiteListener);
                break;
            case "directions":
                view.setOnClickListener(this.directionsListener);
                break;
            case "reminder":
                view.setOnClickListener(this.reminderListener);
                break;
            default:
                view.setOnClickListener(this.noticeListener);
        }
    }

    @Nullable
    public final View.OnClickListener getDirectionsListener() {
        return this.directionsListener;
    }

    public final void setDirectionsListener(@Nullable View.OnClickListener directionsListener) {
        this.directionsListener = directionsListener;
    }

    @Nullable
    public final View.OnClickListener getNoticeListener() {
        return this.noticeListener;
    }

    public final void setNoticeListener(@Nullable View.OnClickListener noticeListener) {
        this.noticeListener = noticeListener;
    }

    @Nullable
    public final View.OnClickListener getPhoneListener() {
        return this.phoneListener;
    }

    public final void setPhoneListener(@Nullable View.OnClickListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    @Nullable
    public final View.OnClickListener getReminderListener() {
        return this.reminderListener;
    }

    public final void setReminderListener(@Nullable View.OnClickListener reminderListener) {
        this.reminderListener = reminderListener;
    }

    @Nullable
    public final View.OnClickListener getShareListener() {
        return this.shareListener;
    }

    public final void setShareListener(@Nullable View.OnClickListener shareListener) {
        this.shareListener = shareListener;
    }

    @Nullable
    public final View.OnClickListener getWebsiteListener() {
        return this.websiteListener;
    }

    public final void setWebsiteListener(@Nullable View.OnClickListener websiteListener) {
        this.websiteListener = websiteListener;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view;
        // ArrayAdapter inflates item_contact or reuses convertView and writes the item's text into
        // R.id.text; the icon, description and listener below are set on every call because a
        // recycled view still carries the previous row's values.
        view = super.getView(position, convertView, parent);
        String item = this.getItem(position);
        ImageView iconView = view.findViewById(R.id.contactIcon);
        // A null item stops here; the string switches in getIcon, getContentDesc and setListener
        // would fail on null as well.
        if (item == null) throw new NullPointerException();
        iconView.setImageDrawable(this.getIcon(item));
        iconView.setContentDescription(this.getContentDesc(item));
        this.setListener(view, item);
        // Both the row and its icon get the same listener, so a tap on either runs the same
        // action.
        this.setListener(iconView, item);
        return view;
    }

    /**
     * Each string in buttonList is an action key; ArrayAdapter keeps this list as its data and
     * shows its items' text in R.id.text.
     */
    public DetailAdapter(@NonNull Context context, @NonNull List<String> buttonList) {
        super(context, R.layout.item_contact, R.id.text, buttonList);
    }
}
