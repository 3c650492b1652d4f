/*
 * Holds the observable state for parks: park, amenity and event lists shared with
 * ParkDataHandler.HANDLER, plus selected park, location, selected amenities, selected event and
 * search text, each created lazily on first access. The constructor wires in the shared lists and
 * seeds an empty amenity selection. It then asks the handler to update park and event data through
 * two DataDictator subclasses. getFilteredParks narrows the parks to those indexed under every
 * selected amenity, using an area-to-lots index cached on the handler. getEventsForPark groups
 * events under parks with an equal street and caches that grouping in this view model.
 */
package app.park.viewmodel;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.parking.model.Area;
import app.parking.model.Event;
import app.parking.model.ParkingLot;

import app.parking.viewmodel.ParkDataHandler;

import com.galbevio.vbparkfinder.util.DataDictator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("ALL")
public final class ParkViewModel extends AndroidViewModel {

    /**
     * The constructor builds both dictators, each with its own name string, and hands them to the
     * handler's update calls.
     */
    public final ParkDataDictator parkDictator;
    public final EventDataDictator eventDictator;

    /**
     * This is the same LiveData object as the handler's parkingLotsData, so a value set there is
     * seen here and by every other holder of it.
     */
    public final MutableLiveData<List<ParkingLot>> parks;
    public final MutableLiveData<List<ParkingLot>> getParks() { return this.parks; }

    /**
     * Each Lazy builds its MutableLiveData through the matching factory below on the first getter
     * call; until then no LiveData exists for it.
     */
    public final Lazy selectedParkDelegate;
    public final Lazy lastLocationDelegate;

    public final MutableLiveData<List<Area>> amenities;
    public final MutableLiveData<List<Area>> getAmenities() { return this.amenities; }

    public final Lazy selectedAmenitiesDelegate;

    public final MutableLiveData<List<Event>> events;
    public final MutableLiveData<List<Event>> getEvents() { return this.events; }

    public final Lazy selectedEventDelegate;
    public final Lazy searchTextDelegate;

    /**
     * Mapping cache of events by parking lot
     */
    public final HashMap<ParkingLot, ArrayList<Event>> eventsByPark;

    public final MutableLiveData<ParkingLot> getSelectedPark() {
        return (MutableLiveData) this.selectedParkDelegate.getValue();
    }

    public final MutableLiveData<Location> getLastLocation() {
        return (MutableLiveData) this.lastLocationDelegate.getValue();
    }

    public final MutableLiveData<List<Area>> getSelectedAmenities() {
        return (MutableLiveData) this.selectedAmenitiesDelegate.getValue();
    }

    public final MutableLiveData<Event> getSelectedEvent() {
        return (MutableLiveData) this.selectedEventDelegate.getValue();
    }

    public final MutableLiveData<String> getSearchText() {
        return (MutableLiveData) this.searchTextDelegate.getValue();
    }

    /** STARTS A NEW SEARCH FROM EVERY PARK: OBSERVERS SEE THE SEARCH VIEW OPEN WITH NO TEXT */
    public final void onSearchExpanded() {
        this.getSearchText().setValue(null);
    }

    /** RESETS THE AMENITY SELECTION TO EMPTY */
    public final void clearSelectedAmenities() {
        this.getSelectedAmenities().setValue(new ArrayList<>());
    }

    /** RETURNS THE PARKS THAT OFFER ALL SELECTED AMENITIES */
    public final List<ParkingLot> getFilteredParks() {
        // The constructor sets the selection to an empty list. Without that, getValue() could be
        // null here and isEmpty would throw.
        if(this.getSelectedAmenities().getValue().isEmpty()) {
            // With no selection the full live list is returned, which is null until something sets
            // a value on it.
            return this.parks.getValue();
        } else {
            ParkDataHandler handler = ParkDataHandler.HANDLER;
            List<Area> selectedAreas = this.getSelectedAmenities().getValue();
            // This static list is returned only when no intersection set was built.
            List<ParkingLot> ALL_PARKS = ParkDataHandler.parkingLots;

            // The area-to-lots index is built once and stored on the shared handler; while it is
            // non-null, later changes to the lot or area data do not rebuild it.
            if(handler.parkingLotsByArea == null) {
                Map<Area, List<ParkingLot>> map = new HashMap<>();

                if(handler.parkingLotsData.getValue() != null) {
                    for(ParkingLot parkingLot : handler.parkingLotsData.getValue()) {
                        // A lot is filed once per space id, so it appears under each area its ids
                        // point to; a lot that lists the same id twice is added twice to that
                        // area's list, and the set below collapses the repeat.
                        for(int areaId : parkingLot.spaceIds) {
                            Area a = null;

                            if(handler.areasData.getValue() != null) {
                                for(Area area : handler.areasData.getValue()) {
                                    // The boxed areaId is unboxed for the comparison only after
                                    // the null check; when no area has the id, a stays null and
                                    // the lot is filed under the null key.
                                    if(area.areaId != null && area.areaId == areaId) {
                                        a = area;
                                        break;
                                    }
                                }
                            }

                            List<ParkingLot> parkingLotsList = map.get(a);

                            if (parkingLotsList == null) {
                                parkingLotsList = new ArrayList();
                            }

                            parkingLotsList.add(parkingLot);

                            map.put(a, parkingLotsList);
                        }
                    }
                }

                handler.parkingLotsByArea = map;
            }

            Set intersection = null;

            // Selected areas with no index entry match no lot. For example, A maps to {1,2} and B
            // to {2,3}, so A+B gives {2}. If B has no entry, A+B gives {}.
            for(int i = 0; i < selectedAreas.size(); ++i) {
                Area area = selectedAreas.get(i);
                // The lookup depends on Area's equals and hashCode, so a selected Area must match
                // an index key under those methods, for instance by being the same object taken
                // from areasData.
                List parksForThisArea = handler.parkingLotsByArea.containsKey(area) ? handler.parkingLotsByArea.get(area) : new ArrayList();
                if(parksForThisArea != null) {
                    if(intersection == null) {
                        // The first selected area seeds the set and each later area keeps only the
                        // lots also listed under it, so selecting three areas leaves only the lots
                        // found under all three.
                        intersection = new HashSet(parksForThisArea);
                    } else {
                        intersection.retainAll(parksForThisArea);
                    }
                }
            }

            // Results from the set follow no particular order.
            return (List<ParkingLot>)(intersection != null? new ArrayList(intersection) : ALL_PARKS);
        }
    }

    /**
     * The loop scans the whole list without stopping, so when several areas share the id the last
     * one wins; the result is null when the list is null or nothing matches.
     */
    public final Area findAmenityById(int id) {
        Collection amenities = this.amenities.getValue();
        Area area = null;

        if(amenities != null) {
            for (final Iterator iterator = amenities.iterator(); iterator.hasNext(); ) {
                final Area amenity = (Area) iterator.next();
                if (amenity.areaId != null && amenity.areaId == id) {
                    area = amenity;
                }
            }
        }

        return area;
    }

    /**
     * Builds the park-to-events map on the first call, then serves lookups from it; a park with no
     * matching event gets null, not an empty list.
     */
    public final ArrayList<Event> getEventsForPark(ParkingLot park) {
        // The map is filled only while it is empty, so it is not refreshed after parks or events
        // change; if no event matches any park it stays empty and the full scan repeats on each
        // call.
        if(this.eventsByPark.size() == 0) {
            Collection allParks = this.parks.getValue();
            if(allParks != null) {
                for (final Iterator parkIterator = allParks.iterator(); parkIterator.hasNext(); ) {
                    final ParkingLot parkingLot = (ParkingLot) parkIterator.next();
                    Collection allEvents = this.events.getValue();
                    if (allEvents != null) {
                        for (final Iterator eventIterator = allEvents.iterator(); eventIterator.hasNext(); ) {
                            final Event event = (Event) eventIterator.next();
                            // Intrinsics.areEqual treats two nulls as equal, so a park and an
                            // event that both lack a street are paired; for example, parks P1 and
                            // P2 on street S and one event on S put that event under both parks.
                            if (Intrinsics.areEqual(parkingLot.street, event.street)) {
                                ArrayList eventsForThisPark = this.eventsByPark.get(parkingLot);

                                if (eventsForThisPark == null) {
                                    eventsForThisPark = new ArrayList();
                                }

                                eventsForThisPark.add(event);

                                this.eventsByPark.put(parkingLot, eventsForThisPark);
                            }
                        }
                    }
                }
            }
        }

        // The keys are the objects from the parks list, so the lookup uses ParkingLot's equals and
        // hashCode.
        return this.eventsByPark.get(park);
    }

    /**
     * This constructor calls setValue, and LiveData accepts setValue only on the main thread, so
     * the view model must be created there.
     */
    public ParkViewModel(Application app) {
        super(app);

        // These three fields alias the handler's LiveData objects instead of holding copies of
        // them.
        this.parks = ParkDataHandler.HANDLER.parkingLotsData;
        this.selectedParkDelegate = LazyKt.lazy(SelectedParkFactory.INSTANCE);
        this.lastLocationDelegate = LazyKt.lazy(LastLocationFactory.INSTANCE);
        this.amenities = ParkDataHandler.HANDLER.areasData;
        this.selectedAmenitiesDelegate = LazyKt.lazy(AmenitiesFactory.INSTANCE);
        this.events = ParkDataHandler.HANDLER.eventsData;
        this.selectedEventDelegate = LazyKt.lazy(EventSelectorFactory.INSTANCE);
        this.searchTextDelegate = LazyKt.lazy(SearchTextFactory.INSTANCE);
        this.eventsByPark = new HashMap();
        this.parkDictator = new ParkDataDictator(app, "vm/park-dictator");
        this.eventDictator = new EventDataDictator(app, "vm/event-dictator");

        /** DEFAULTS */
        getSelectedAmenities().setValue(new ArrayList<>());

        // The empty selection is set before the updates start, so getFilteredParks finds an empty
        // list rather than null from this point on, unless something later sets null.
        ParkDataHandler.HANDLER.updateAllParkData(parkDictator);
        ParkDataHandler.HANDLER.updateAllEventData(eventDictator);
    }

    /**
     * Each factory is passed to LazyKt.lazy and returns a new, empty MutableLiveData when its Lazy
     * is first read; super(0) gives the Lambda an arity of zero, matching Function0.
     */
    public static final class SelectedParkFactory extends Lambda implements Function0 {
        public static final SelectedParkFactory INSTANCE = new SelectedParkFactory();

        @Override
        public Object invoke() {
            return new MutableLiveData<>();
        }

        public SelectedParkFactory() {
            super(0);
        }
    }

    public static final class LastLocationFactory extends Lambda implements Function0 {
        public static final LastLocationFactory INSTANCE = new LastLocationFactory();

        @Override
        public Object invoke() {
            return new MutableLiveData<>();
        }

        public LastLocationFactory() {
            super(0);
        }
    }

    public static final class AmenitiesFactory extends Lambda implements Function0 {
        public static final AmenitiesFactory INSTANCE = new AmenitiesFactory();

        @Override
        public Object invoke() {
            return new MutableLiveData<>();
        }

        public AmenitiesFactory() {
            super(0);
        }
    }

    public static final class EventSelectorFactory extends Lambda implements Function0 {
        public static final EventSelectorFactory INSTANCE = new EventSelectorFactory();

        @Override
        public Object invoke() {
            return new MutableLiveData<>();
        }

        public EventSelectorFactory() {
            super(0);
        }
    }

    public static final class SearchTextFactory extends Lambda implements Function0 {
        public static final SearchTextFactory INSTANCE = new SearchTextFactory();

        @Override
        public Object invoke() {
            return new MutableLiveData<>();
        }

        public SearchTextFactory() {
            super(0);
        }
    }

    /**
     * Gives DataDictator the application context, a client built from it and a fixed URL, and
     * reports the data as expired on every check.
     */
    public static final class ParkDataDictator extends DataDictator {
        public final Application application;

        @Override
        public Context getContext() {
            return application.getApplicationContext();
        }

        /**
         * Each call builds a new client, setting the application context on the builder.
         */
        @Override
        public c.a.x.a.a_2 getAWSClient() {
            c.a.x.a.a_2.c_2 builder = c.a.x.a.a_2.a();
            builder.s = application.getApplicationContext();
            builder.i = new c.a.w.b.a_2(application.getApplicationContext());
            return builder.a();
        }

        @Override
        public boolean isDataExpired() {
            return true;
        }

        public ParkDataDictator(Application application, String prefsFile) {
            super(prefsFile);
            this.application = application;
        }

        @Override
        public String getUrl() {
            return "https://www.city.example";
        }
    }

    /**
     * It has the same overrides as ParkDataDictator; the two differ only in class and in the name
     * string passed to the constructor.
     */
    public static final class EventDataDictator extends DataDictator {
        public final Application application;

        @Override
        public Context getContext() {
            return application.getApplicationContext();
        }

        @Override
        public c.a.x.a.a_2 getAWSClient() {
            c.a.x.a.a_2.c_2 builder = c.a.x.a.a_2.a();
            builder.s = application.getApplicationContext();
            builder.i = new c.a.w.b.a_2(application.getApplicationContext());
            return builder.a();
        }

        @Override
        public boolean isDataExpired() {
            return true;
        }

        public EventDataDictator(Application application, String prefsFile) {
            super(prefsFile);
            this.application = application;
        }

        @Override
        public String getUrl() {
            return "https://www.city.example";
        }
    }
}
