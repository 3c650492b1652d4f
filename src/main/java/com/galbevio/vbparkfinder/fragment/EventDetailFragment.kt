/*
 * Shows the event selected in the activity-scoped ParkViewModel and offers contact actions for it.
 * After the view is created, populateFields fills the title, date, time, venue and linkified HTML
 * description, then builds the contact grid. It runs once at once and again on every last-location
 * update. The grid adapter receives five click listeners, made along with the fragment. Each one
 * reads the selected event again when clicked and launches an external intent for directions,
 * dialing, a reminder, sharing or the website.
 */
package com.galbevio.vbparkfinder.fragment

import android.content.Intent
import android.content.res.Resources
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import app.park.viewmodel.ParkViewModel
import app.parking.model.Event

import com.google.android.material.snackbar.Snackbar
import com.galbevio.vbparkfinder.MainActivity
import com.galbevio.vbparkfinder.R
import com.galbevio.vbparkfinder.adapter.DetailAdapter
import com.galbevio.vbparkfinder.customviews.FullGrid
import com.galbevio.vbparkfinder.general.AppHelper

import java.util.ArrayList
import java.util.regex.Pattern

@Keep
class EventDetailFragment : Fragment() {
    private lateinit var viewModel: ParkViewModel

    /**
     * Each listener carries a which code that picks its branch in
     * EventDetailClickListener.onClick. They exist from construction, so they are ready before the
     * grid adapter is set up.
     */
    val directionListener: View.OnClickListener = EventDetailClickListener(0, this)
    val phoneListener: View.OnClickListener = EventDetailClickListener(1, this)
    val reminderListener: View.OnClickListener = EventDetailClickListener(2, this)
    val shareListener: View.OnClickListener = EventDetailClickListener(3, this)
    val websiteListener: View.OnClickListener = EventDetailClickListener(4, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Activity scope means this fragment shares its selected event with every fragment of
            // the same activity.
            val model = ViewModelProviders.of(it)
                .get(ParkViewModel::class.java) ?: throw Exception("Invalid Activity")
            viewModel = model
        } ?: throw Exception("Invalid Activity")

        setHasOptionsMenu(true)
    }

    //
    // Hide search & settings for Detail
    //
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        var item = menu.findItem(R.id.settings_dest)
        item.setVisible(false)
        item = menu.findItem(R.id.action_search)
        item.setVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_event_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is filled at once from the current selection, and the location observer below
        // repeats the same work.
        val event = viewModel.getSelectedEvent().value
        populateFields(view, event)

        val locationObserver = Observer<Location> { last ->
            populateFields(view, viewModel.getSelectedEvent().value)
        }

        // Every location update redraws all fields from the currently selected event; the location
        // value itself is not read. The observer lives as long as this view.
        viewModel.getLastLocation().observe(viewLifecycleOwner, locationObserver)
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).trackScreen(getString(R.string.ggl_event_detail_name))
    }

    /**
     * Each call rebuilds every text and the contact grid from scratch, so it can safely be
     * repeated on each location update.
     */
    private fun populateFields(view: View, event: Event?) {
        val nameView = view.findViewById<TextView>(R.id.name)
        nameView.text = event?.title

        val dateView = view.findViewById<TextView>(R.id.date)
        dateView.text = AppHelper.formatDate(event, false)

        val timeView = view.findViewById<TextView>(R.id.time)
        timeView.text = AppHelper.formatTime(event)

        val venueView = view.findViewById<TextView>(R.id.venue)
        val venueText = formatVenue(event)

        venueView.text = venueText

        // Matches an optional http or https prefix, a host ending in one of the listed domains,
        // and an optional path. For example, "galbevio.com/parks" matches.
        val urlPattern: Pattern = Pattern
            .compile("((http|https):\\/\\/)?([a-zA-Z0-9\\.]+(\\.(com|gov|net|mil|biz|info|am|fm|org)))(\\/[a-zA-Z0-9#&=\\-\\?\\.\\/]+)*\\b")

        val descriptionView = view.findViewById<TextView>(R.id.description)
        // The event's description is HTML.
        descriptionView.text = Html.fromHtml(event?.description)
        // LinkMovementMethod makes the spans from the HTML and from Linkify respond to taps.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance())
        Linkify.addLinks(descriptionView, Linkify.EMAIL_ADDRESSES)
        Linkify.addLinks(descriptionView, Linkify.PHONE_NUMBERS)
        Linkify.addLinks(descriptionView, urlPattern,"http://", null, null)

        initDetailButtons(view, event)
    }

    //
    // Put each comma-separated venue part on its own line when the title contains a comma
    //
    private fun formatVenue(event: Event?): String =
        when {
            // Only the park name is split, never the title. For example, title "Concert, Live"
            // with parkName "Ocean Park,Beach" gives "Ocean Park,\nBeach". With no comma in the
            // title, the park name comes back unchanged.
            event?.title!!.contains(",") -> event.parkName.replace(",",",\n")
            else -> (event.parkName)
        }

    private fun initDetailButtons(view: View, event: Event?) {
        val resources: Resources? = activity?.resources
        // With no activity there are no resources to read, so the method returns without building
        // the grid.
        val contactButtons: Array<String>? = resources?.getStringArray(R.array.contact_buttons)
        val actions = ArrayList<String>()

        contactButtons?.let {
            // Entries 0, 3 and 4 are always added. Entry 1 needs a phone number and entry 2 needs
            // a url, each neither null nor the text "null". For example, no phone and a url gives
            // entries 0, 2, 3 and 4, which is four labels.
            actions.add(contactButtons[0])

            if (event?.phoneNumber != null && event?.phoneNumber != "null") actions.add(contactButtons[1])
            if (event?.url != null && event?.url != "null") actions.add(contactButtons[2])

            actions.add(contactButtons[3])
            actions.add(contactButtons[4])
        } ?: return


        val gridView: GridView = view.findViewById<FullGrid>(R.id.contactGrid)
        val adapter = DetailAdapter( activity?.applicationContext!!, actions)

        // All five listeners are handed over whichever labels the list ended up holding.
        adapter.setDirectionsListener(directionListener)
        adapter.setPhoneListener(phoneListener)
        adapter.setReminderListener(reminderListener)
        adapter.setWebsiteListener(websiteListener)
        adapter.setShareListener(shareListener)

        gridView.setAdapter(adapter)
    }

    // Handles the contact buttons: 0 directions, 1 phone, 2 reminder, 3 share, 4 website
    class EventDetailClickListener(val which: Int, val fragment: EventDetailFragment) : View.OnClickListener {

        /**
         * Each branch reads the selected event at click time, not the one shown when the grid was
         * built.
         */
        override fun onClick(view: View) {
            when (which) {
                0 -> {
                    val event = fragment.viewModel.getSelectedEvent().value

                    val uri     = "https://maps.google.com/maps?q=loc:${event?.latitude}, ${event?.longitude}(${event?.title})"
                    // setPackage limits the intent to the Google Maps app. resolveActivity returns
                    // null when no such app is installed, and a snackbar is shown instead.
                    val intent  = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage("com.google.android.apps.maps")

                    if (fragment.activity != null && intent.resolveActivity(fragment.activity!!.packageManager) != null)
                        fragment.startActivity(intent)
                    else
                        Snackbar.make(view, "No external mapping capability found!", Snackbar.LENGTH_SHORT).show()
                }
                1 -> {
                    val event = fragment.viewModel.getSelectedEvent().value
                    // ACTION_DIAL only puts the number into a dialer. The same resolve check
                    // decides between starting it and showing a snackbar.
                    val intent = Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:${event?.phoneNumber}"))

                    if (fragment.activity != null && intent.resolveActivity(fragment.activity!!.packageManager) != null)
                        fragment.startActivity(intent)
                    else
                        Snackbar.make(view, "No external dialing capability found!", Snackbar.LENGTH_SHORT).show()
                }
                2 -> {
                    val event = fragment.viewModel.getSelectedEvent().value
                    // The reminder intent built by AppHelper is started with no resolve check.
                    val intent = AppHelper.buildReminder(event)

                    fragment.startActivity(intent)
                }
                3 -> {
                    val event = fragment.viewModel.getSelectedEvent().value
                    val intent  = Intent(Intent.ACTION_SEND).setType("text/plain")

                    // The url is shared when present. Otherwise a line like "Title @ Park @ date"
                    // is built from the event, and that date needs a non-null event.
                    if (event?.url != null)
                        intent.putExtra(Intent.EXTRA_TEXT, event.url)
                    else
                        intent.putExtra(Intent.EXTRA_TEXT, "${event?.title} @ ${event?.parkName} @ ${AppHelper.formatDate(event!!, true)}")

                    fragment.startActivity(intent)
                }
                4 -> {
                    val event = fragment.viewModel.getSelectedEvent().value
                    // The event url opens in whichever app handles ACTION_VIEW for it.
                    val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(event?.url))
                    fragment.startActivity(intent)
                }
                else -> throw NullPointerException()
            }
        }
    }
}
