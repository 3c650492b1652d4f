/*
 * Turns a click on one of the settings screen's links into an outside action: opening the rating
 * page, the app listing or the park link in a viewer, or composing a feedback email. The
 * constructor fixes the action through an integer kind. Target must be a SettingsFragment, because
 * onClick casts it and takes resources, the version and startActivity from it.
 */
package com.galbevio.vbparkfinder.fragment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import com.galbevio.vbparkfinder.R

/**
 * Kind should be one of the companion constants; any other value reaches the else branch and
 * throws when the view is clicked.
 */
class SettingsClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        // The cast runs on every click, so a target of another type fails only at click time, with
        // a ClassCastException.
        val fragment = target as SettingsFragment
        when (kind) {
            RATE_US -> {
                val rateUsUrl = fragment.resources.getString(R.string.rating_url)
                val rateUsIntent = Intent(Intent.ACTION_VIEW)
                rateUsIntent.data = Uri.parse(rateUsUrl)
                fragment.startActivity(rateUsIntent)
            }
            FEEDBACK -> {
                var subject = fragment.resources.getString(R.string.app_name)
                // Builds a subject such as "AppName v2.0 Feedback" from the app name, getVersion()
                // and the feedback label.
                subject += " v" + fragment.getVersion() + " "
                subject += fragment.resources.getString(R.string.feedback_label)
                // The blank lines come first so the user writes above the device block of
                // manufacturer, model, OS release and SDK level.
                var body = ("\n\n" + "\n" + "------------------------------------\n"
                    + "Please do not remove.\n"
                    + "Manufacture: " + Build.MANUFACTURER + "\n"
                    + "Model:       " + Build.MODEL + "\n"
                    + "OS version:  " + Build.VERSION.RELEASE + "\n"
                    + "SDK version: " + Build.VERSION.SDK_INT)
                val mailto = ("mailto:"
                    + fragment.resources.getString(R.string.feedback_email)
                    + "?subject=" + subject
                    + "&body=" + body)
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle that
                // scheme.
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse(mailto)
                fragment.startActivity(Intent.createChooser(emailIntent, "Send email"))
            }
            APPS -> {
                val appsUrl = fragment.resources.getString(R.string.apps_listing)
                val appsIntent = Intent(Intent.ACTION_VIEW)
                appsIntent.data = Uri.parse(appsUrl)
                fragment.startActivity(appsIntent)
            }
            PARK -> {
                val linkUrl = fragment.resources.getString(R.string.park_link_url)
                val linkIntent = Intent(Intent.ACTION_VIEW)
                linkIntent.data = Uri.parse(linkUrl)
                fragment.startActivity(linkIntent)
            }
            else -> throw NullPointerException()
        }
    }
    
    /**
     * These values are only tags matched in onClick; their order carries no meaning.
     */
    companion object {
        
        const val RATE_US: Int = 3
        const val FEEDBACK: Int = 1
        const val APPS: Int = 0
        const val PARK: Int = 2
    }
}
