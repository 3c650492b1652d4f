/*
 * Loads parks, areas and today's events from a remote client on background threads and publishes
 * them through LiveData held by a single enum instance. Each update method starts a new thread
 * that does nothing when dataDictator.getAWSClient() is null; otherwise it builds a query and
 * registers a callback. The callback turns each raw record into an immutable model object through
 * its builder and hands the finished list to postValue. Observers of parkingLotsData, areasData
 * and eventsData therefore see only complete lists, and a failed request only logs, leaving the
 * previously posted values in place.
 */
package app.parking.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.events.query.EventsQuery;
import app.events.query.GetParksQuery;
import app.parking.model.Area;
import app.parking.model.Event;
import app.parking.model.ParkingLot;

import c.a.x.a.j0.a_2;
import c.a.x.a.s;
import c.c.a.f.i_2;
import c.c.a.h.b_2;
import c.c.a.k.g_2;

import com.galbevio.vbparkfinder.general.AppHelper;
import com.galbevio.vbparkfinder.util.DataDictator;
import com.galbevio.vbparkfinder.util.DevUtility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

/**
 * An enum with one constant gives one shared instance whose constructor runs once, so all callers
 * post to and observe the same three LiveData objects.
 */
public enum ParkDataHandler {

    // Single instance holding the LiveData for parks, areas and events
    HANDLER;

    /** Collection of parking lots. */
    public static List<ParkingLot> parkingLots = new ArrayList<ParkingLot>();
    /** These represent the LiveData's updated by the background queries. */
    public MutableLiveData<List<ParkingLot>> parkingLotsData;
    public MutableLiveData<List<Area>> areasData;
    public MutableLiveData<List<Event>> eventsData;

    public Map<Area, List<ParkingLot>> parkingLotsByArea = null;

    // Prepare Live Data Container Objects
    private ParkDataHandler() {
        // The containers start with no value set, so getValue returns null until the first
        // successful query posts a list.
        parkingLotsData = new MutableLiveData<>();
        areasData = new MutableLiveData<>();
        eventsData = new MutableLiveData<>();
    }

    // -------------------------------------------------------------------------
    // Supports backgound retrieval of Events and Parks data
    // -------------------------------------------------------------------------
    public void updateAllEventData( final DataDictator dataDictator)   {
        // These trace lines run on the calling thread before the worker starts; the method returns
        // at once without waiting for results.
        DevUtility.trace("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        DevUtility.trace("updateAllEventData() - UI Thread");
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                DevUtility.trace(String.format("updateAllEventData() - background Thread (%s)",Thread.currentThread().getId()));
                // The client is checked inside the worker thread, so a null client ends the thread
                // silently and leaves eventsData unchanged.
                if (dataDictator.getAWSClient()==null){
                    return;
                }
                final Calendar c = GregorianCalendar.getInstance();
                c.a.x.a.a_2 client = dataDictator.getAWSClient();
                EventsQuery.Builder queryBuilder = EventsQuery.builder();
                // Calendar.MONTH is 0-based, so adding 1 sends a 1-based month. In March MONTH is
                // 2, so the query asks for month 3, with day taken from the day of month.
                queryBuilder.month = c.get(Calendar.MONTH) + 1;
                queryBuilder.day = c.get(Calendar.DAY_OF_MONTH);
                s<EventsQuery.Data> eventsCall = client.a_5.a(
                        new EventsQuery(queryBuilder.month, queryBuilder.day)
                ).a(a_2.d);

                ((g_2<EventsQuery.Data>) eventsCall).a(new c.c.a.d_2.a_2<EventsQuery.Data>() {

                    @Override
                    public void a(i_2<EventsQuery.Data> response) {
                        // The override taking a response builds a fresh list each time; if either
                        // checked reference is null, nothing is posted at all, not even an empty
                        // list.
                        List<Event> events = new ArrayList<>();
                        if (response.b != null && response.b.events != null) {
                            List<EventsQuery.Event> rawEvents = response.b.events;
                            // This Calendar shadows the outer one and is reset with setTime for
                            // each occurrence, so no field carries over between events.
                            Calendar c = GregorianCalendar.getInstance();
                            for (EventsQuery.Event event : rawEvents) {
                                // one entry per occurrence with a parseable start date
                                for (EventsQuery.Occurrence occurrence : event.occurrences) {
                                    // An occurrence whose parsed start is null is skipped, so one
                                    // raw event yields anywhere from zero entries up to one per
                                    // occurrence.
                                    Date theDate = AppHelper.parseDate(occurrence.start);
                                    if (theDate != null) {
                                        Event.EventBuilder ebuilder = new Event.EventBuilder(event.name, event.location.address, occurrence.start);
                                        ebuilder.parkName = event.location.name;
                                        ebuilder.description = event.description;
                                        ebuilder.endDate = occurrence.end;
                                        ebuilder.url = occurrence.url;
                                        ebuilder.latitude = Double.valueOf(event.location.latitude);
                                        ebuilder.longitude = Double.valueOf(event.location.longitude);
                                        ebuilder.zone = event.location.zip;
                                        ebuilder.phoneNumber = event.location.phone;
                                        // The date and time fields come from the occurrence's
                                        // start. The month here stays 0-based.
                                        c.setTime(theDate);
                                        ebuilder.month = c.get(Calendar.MONTH);
                                        ebuilder.dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
                                        ebuilder.year = c.get(Calendar.YEAR);
                                        // HOUR_OF_DAY runs from 0 to 23, so a 14:30 start stores
                                        // hour 14 and minute 30, which compareTo consults only
                                        // after title and park name.
                                        ebuilder.hour = c.get(Calendar.HOUR_OF_DAY);
                                        ebuilder.minute = c.get(Calendar.MINUTE);
                                        Event ev = new Event(ebuilder);
                                        events.add(ev);
                                    }
                                }
                            }
                            // The sort orders events by start day, then title, park name and start
                            // time.
                            Collections.sort(events);
                            // postValue can be called from any thread and hands the list to the
                            // main thread; if it is called again before that happens, only the
                            // newest list is delivered.
                            eventsData.postValue(events);
                        }
                    }

                    // The override taking b_2 only writes log lines, so a failed request leaves
                    // eventsData at its last posted value.
                    @Override
                    public void a(b_2 parkErrorResponse) {
                        Log.d("#$#","---------------------------E-");
                        Log.d("#$#",parkErrorResponse.toString());
                        Log.d("#$#","---------------------------E-");
                        Log.d("#$#","---------------------------E-");
                    }
                });
            }
        });
        t.start();
    }

    /**
     * Background task to retrieve all parks at once
     */
    public void updateAllParkData( final DataDictator dataDictator) {

        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                DevUtility.trace("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
                DevUtility.trace(String.format("updateAllParkData() - background Thread (%s)",Thread.currentThread().getId()));
                if (dataDictator.getAWSClient() !=null) {
                    c.a.x.a.a_2 client = dataDictator.getAWSClient();
                    GetParksQuery.builder();
                    s<GetParksQuery.GetParksData> parksCall = client.a_5.a(
                            new GetParksQuery()
                    ).a(a_2.d);

                    ((g_2<GetParksQuery.GetParksData>) parksCall).a(new c.c.a.d_2.a_2<GetParksQuery.GetParksData>() {

                        @Override
                        public void a(i_2<GetParksQuery.GetParksData> response) {
                            List<ParkingLot> lots = new ArrayList<>();
                            List<Area> areas= new ArrayList<>();
                            if (response.b != null && response.b.park != null ) {
                                for (GetParksQuery.Facility facility : response.b.park.facilities) {
                                    // Each facility becomes one lot whose latitude is latlng entry
                                    // 0 and longitude entry 1. latlng therefore needs at least two
                                    // entries, and ParkingLot's constructor builds its map
                                    // position from these two values.
                                    ParkingLot.ParkingLotBuilder plbuilder = new ParkingLot.ParkingLotBuilder(facility.id,facility.title,Double.valueOf(facility.latlng.get(0)),Double.valueOf(facility.latlng.get(1)));
                                    plbuilder.street = facility.address;
                                    plbuilder.zone = facility.zip;
                                    plbuilder.website = facility.url;
                                    plbuilder.hours = facility.hours;
                                    // When attachments or amenities are null, the builder keeps
                                    // its own empty lists, so features and spaceIds are not null
                                    // for any lot built here.
                                    if (facility.attachments != null) {
                                        plbuilder.features = facility.attachments;
                                    }
                                    plbuilder.phone = facility.notes;
                                    if (facility.amenities != null) {
                                        plbuilder.spaceIds = facility.amenities;
                                    }
                                    ParkingLot rawPlot = new ParkingLot(plbuilder);
                                    lots.add(rawPlot);
                                }
                                // Areas come from the park's amenities list rather than from the
                                // facilities, and each keeps only its id and title.
                                for (GetParksQuery.Amenity amenity : response.b.park.amenities) {
                                    Area.AreaBuilder areabuilder = new Area.AreaBuilder(amenity.id,amenity.title);
                                    Area rawArea = new Area(areabuilder);
                                    areas.add(rawArea);
                                }
                                // Areas are posted before lots, but through separate postValue
                                // calls, so an observer of one cannot assume the other has already
                                // been updated.
                                areasData.postValue(areas);
                                parkingLotsData.postValue(lots);
                            }
                        }
                        // Errors only log, leaving both areasData and parkingLotsData as they
                        // were.
                        @Override
                        public void a(b_2 parkErrorResponse) {
                            Log.d("#$#","---------------------------E-");
                            Log.d("#$#",parkErrorResponse.toString());
                            Log.d("#$#","---------------------------E-");
                            Log.d("#$#","---------------------------E-");
                        }
                    });
                }
            }
        });
        // The thread is started and the method returns immediately; results arrive later through
        // the LiveData containers.
        t.start();
    }
}
