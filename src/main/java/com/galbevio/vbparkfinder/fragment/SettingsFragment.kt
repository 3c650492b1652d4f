/*
 * Shows the settings screen: spinners for the default map, sort and start screen, a version line,
 * and four links whose clicks go to SettingsClickListener. Each spinner starts from the value in
 * its field, or from AppHelper.getDefault when that field is null. Each pick is written to the
 * app's shared preferences under the matching Default key. The three fields survive recreation
 * through onSaveInstanceState and onCreate, so a restored fragment shows its last pick rather than
 * re-reading the stored default.
 */
package com.galbevio.vbparkfinder.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.galbevio.vbparkfinder.R
import com.galbevio.vbparkfinder.general.AppHelper
import com.galbevio.vbparkfinder.util.Default
import com.galbevio.vbparkfinder.util.DevUtility

@Keep
class SettingsFragment : Fragment() {
  
  /**
   * Holds the last choice made in this fragment instance, or null until a pick or a restore; null
   * makes the spinner read the stored default instead.
   */
  private var defaultMap:String? = null
  private var defaultSort:String? = null
  private var defaultScreen:String? = null
  
  /**
   * Built at construction with this fragment as the target; the fragment is only used once a click
   * arrives.
   */
  private val rateUsListener:View.OnClickListener =
    SettingsClickListener(SettingsClickListener.RATE_US, this)
  
  private val feedbackListener:View.OnClickListener =
    SettingsClickListener(SettingsClickListener.FEEDBACK, this)
  
  private val parkLinkListener:View.OnClickListener =
    SettingsClickListener(SettingsClickListener.PARK, this)
  
  private val appsLinkListener:View.OnClickListener =
    SettingsClickListener(SettingsClickListener.APPS, this)
  
  /**
   * Reads versionName for this app's own package; a NameNotFoundException is logged and gives an
   * empty string.
   */
  fun getVersion():String {
    var version:String
    try {
      val manager = activity?.packageManager ?: return "null"
      val info = manager.getPackageInfo(activity!!.packageName, 0)
      // versionName may be null, and toString on a nullable value then gives the text "null".
      version = info?.versionName.toString()
    }
    catch (e1:PackageManager.NameNotFoundException) {
      DevUtility.printStackTrace(e1)
      version = ""
    }
    
    return version
  }
  
  private fun initMapSpinner(view:View) {
    var spinner = view.findViewById(R.id.mapSpinner) as Spinner
    var adapter = ArrayAdapter.createFromResource(
        activity!!, R.array.map_array, android.R.layout.simple_list_item_1
                                                 )
    val section = if (defaultMap == null) {
      AppHelper.getDefault(activity!!, Default.BASEMAP)
    } else {
      defaultMap
    }
    // getPosition matches by equal text, so a stored value must equal one of map_array's entries
    // exactly; otherwise it returns -1.
    var spinnerPosition = adapter.getPosition(section)
    adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)
    spinner.adapter = adapter
    // The listener can also run for the selection the spinner reports on setup, so the shown value
    // may be written back to preferences without a user pick.
    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(
        parent:AdapterView<*>?, selectedView:View?, pos:Int, id:Long
                                 ) {
        // The chosen item's text becomes both the field value and the preference value; apply
        // saves it without blocking.
        defaultMap = (parent?.getItemAtPosition(pos)).toString()
        val editor = AppHelper.getAppSharedPref(activity!!).edit()
        if (defaultMap != null) {
          editor.putString(Default.BASEMAP, defaultMap)
        }
        editor.apply()
      }
      
      override fun onNothingSelected(parent:AdapterView<*>?) {
        // no op
      }
    }
    // The selection is applied last, after the adapter is set, so the position refers to this
    // adapter's entries.
    spinner.setSelection(spinnerPosition)
  }
  
  /**
   * Follows the same flow as initMapSpinner, using screen_array and the Default.SCREEN key.
   */
  private fun initScreenSpinner(view:View) {
    val spinner = view.findViewById(R.id.screenSpinner) as Spinner
    val adapter = ArrayAdapter.createFromResource(
        activity!!, R.array.screen_array, android.R.layout.simple_list_item_1
                                                 )
    val section = if (defaultScreen == null) {
      AppHelper.getDefault(activity!!, Default.SCREEN)
    } else {
      defaultScreen
    }
    val spinnerPosition = adapter.getPosition(section)
    adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)
    spinner.adapter = adapter
    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      
      override fun onItemSelected(
        parent:AdapterView<*>?, selectedView:View?, pos:Int, id:Long
                                 ) {
        defaultScreen = (parent?.getItemAtPosition(pos)).toString()
        val editor = AppHelper.getAppSharedPref(activity!!).edit()
        if (defaultScreen != null) {
          editor.putString(Default.SCREEN, defaultScreen)
        }
        editor.apply()
      }
      
      override fun onNothingSelected(parent:AdapterView<*>?) {
        // no op
      }
    }
    spinner.setSelection(spinnerPosition)
  }
  
  /**
   * Follows the same flow as initMapSpinner, using sort_array and the Default.SORT key.
   */
  private fun initSortSpinner(view:View) {
    var spinner = view.findViewById(R.id.sortSpinner) as Spinner
    var adapter = ArrayAdapter.createFromResource(
        activity!!, R.array.sort_array, android.R.layout.simple_list_item_1
                                                 )
    val section = if (defaultSort == null) {
      AppHelper.getDefault(activity!!, Default.SORT)
    } else {
      defaultSort
    }
    val spinnerPosition = adapter.getPosition(section)
    adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)
    spinner.adapter = adapter
    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      
      override fun onItemSelected(
        parent:AdapterView<*>?, selectedView:View?, pos:Int, id:Long
                                 ) {
        defaultSort = (parent?.getItemAtPosition(pos)).toString()
        val editor = AppHelper.getAppSharedPref(activity!!).edit()
        if (defaultSort != null) {
          editor.putString(Default.SORT, defaultSort)
        }
        editor.apply()
      }
      
      override fun onNothingSelected(parent:AdapterView<*>?) {
        // no op
      }
    }
    spinner.setSelection(spinnerPosition)
  }
  
  /**
   * View must be non-null. The three spinners share no state, so their setup order does not
   * matter.
   */
  private fun initSpinners(view:View?) {
    initMapSpinner(view!!)
    initSortSpinner(view)
    initScreenSpinner(view)
  }
  
  override fun onCreate(savedInstanceState:Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this, onCreateOptionsMenu is not called for this fragment.
    setHasOptionsMenu(true)
    // The bundle is null on first creation. After recreation it holds the keys written in
    // onSaveInstanceState, and a missing key gives null, which falls back to the stored default.
    if (savedInstanceState != null) {
      defaultMap = savedInstanceState.getString("defaultMap")
      defaultSort = savedInstanceState.getString("defaultSort")
      defaultScreen = savedInstanceState.getString("defaultScreen")
    }
  }
  
  /**
   * Hides, rather than removes, the settings and search items of the menu passed in, so both items
   * must already exist in it.
   */
  override fun onCreateOptionsMenu(menu:Menu, inflater:MenuInflater) {
    val settings = menu.findItem(R.id.settings_dest)
    settings.isVisible = false
    val search = menu.findItem(R.id.action_search)
    search.isVisible = false
  }
  
  override fun onCreateView(
    inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?
                           ):View? {
    // attachToRoot is false because the fragment manager adds the view to the container itself.
    val view = inflater.inflate(R.layout.fragment_settings, container, false)
    return view
  }
  
  /**
   * These keys must match the ones read back in onCreate.
   */
  override fun onSaveInstanceState(outState:Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString("defaultMap", defaultMap)
    outState.putString("defaultSort", defaultSort)
    outState.putString("defaultScreen", defaultScreen)
  }
  
  /**
   * Runs after onCreateView, when the activity can be reached for the spinners and the version
   * lookup.
   */
  override fun onViewCreated(view:View, savedInstanceState:Bundle?) {
    initSpinners(view)
    // For example, a label "Version" and versionName "2.0" give "Version 2.0".
    val v = getString(R.string.version_label) + " " + getVersion()
    view.findViewById<TextView>(R.id.version).text = v
    
    view.findViewById<View>(R.id.rateUsBtn).setOnClickListener(rateUsListener)
    view.findViewById<View>(R.id.feedbackLink).setOnClickListener(feedbackListener)
    view.findViewById<View>(R.id.parkLink).setOnClickListener(parkLinkListener)
    view.findViewById<View>(R.id.appsLink).setOnClickListener(appsLinkListener)
  }
  
}
