/*
 * Defines the GetEventsStartingOn query for one month and day: its operation name, query text and
 * variables, plus the mappers that turn a response into Data, Event, Location and Occurrence
 * objects and the marshallers that write them back. On read, DataMapper reads the
 * getEventsStartingOn list through EventListMapper and EventItemMapper, which both reach the one
 * EventMapper it owns. EventMapper reads each location through LocationMapper and each occurrence
 * through EventFieldMapper, which calls OccurrenceMapper. Each nested type keeps a FIELDS array
 * whose order must match both its mapper's constructor arguments and its marshaller's writes. The
 * value types have final fields and build their toString and hashCode results once, on first use.
 */
package app.events.query;

import c.c.a.f.j_2;
import c.c.a.f.k;
import c.c.a.f.l;
import c.c.a.f.m;
import c.c.a.f.n;
import common.util.Utils;
import schema.CustomType;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The query methods whose code appears here return fixed parts: a() the operation name, b() the
 * query text, c() the variables, d() a constant string, e() a new response mapper, and a(data) the
 * parsed data cast to Data.
 */
public final class EventsQuery implements c.c.a.f.h_2 {
    /**
     * One shared instance for every query; a() returns this same object, so the name never depends
     * on month or day.
     */
    public static final c.c.a.f.g_2 OPERATION_NAME =
            new c.c.a.f.g_2() {
                @Override
                public String a() {
                    return "GetEventsStartingOn";
                }
            };
    /**
     * Built once in the constructor and handed out by c() as the same object, so it always holds
     * the month and day given at construction.
     */
    public final Variables variables;

    /**
     * No range check is made: any int, including 0 or a negative value, goes into Variables
     * unchanged.
     */
    public EventsQuery(int month, int day) {
        this.variables = new Variables(month, day);
    }

    /**
     * Each call returns a new Builder with month and day both at 0.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public c.c.a.f.g_2 a() {
        return OPERATION_NAME;
    }

    @Override
    public String b() {
        // Every field selected here has a matching FIELDS entry in Data, Event, Location or
        // Occurrence, and the mappers read only those entries. A field added here without a FIELDS
        // entry is never read. __typename is selected at each object level because each of those
        // types reads it as FIELDS[0] and null-checks it.
        return "query GetEventsStartingOn($month: Int!, $day: Int!) {\n" +
                "  getEventsStartingOn(month: $month, day: $day) {\n" +
                "    __typename\n" +
                "    name\n" +
                "    sortKey\n" +
                "    description\n" +
                "    location {\n" +
                "      __typename\n" +
                "      address\n" +
                "      city\n" +
                "      description\n" +
                "      latitude\n" +
                "      longitude\n" +
                "      name\n" +
                "      phone\n" +
                "      type\n" +
                "      url\n" +
                "      zip\n" +
                "    }\n" +
                "    occurrences {\n" +
                "      __typename\n" +
                "      start\n" +
                "      end\n" +
                "      url\n" +
                "    }\n" +
                "  }\n" +
                "}";
    }

    /**
     * Returns the same constant for every instance; it does not depend on the variables, so
     * queries for different days return equal values here.
     */
    @Override
    public String d() {
        return "f314ec8551c42ff85380a0323c603b330a09fa8a69156ad66f028cec899771e3";
    }

    /**
     * Returns the Variables object itself rather than a copy, so every caller shares one instance.
     */
    @Override
    public c.c.a.f.f_2.b_2 c() {
        return variables;
    }

    /**
     * An unchecked cast: an argument that is not a Data throws ClassCastException, while null
     * passes through and is returned as null.
     */
    @Override
    public Object a(c.c.a.f.f_2.a_2 data) {
        return (Data) data;
    }

    /**
     * Each call creates a new DataMapper, which creates its own EventMapper, LocationMapper and
     * OccurrenceMapper, so separate reads never share mapper objects.
     */
    @Override
    public k<Data> e() {
        return new Data.DataMapper();
    }

    /**
     * {
     * "month": "Int!",
     * "day": "Int!"
     * }
     */
    public static final class Variables extends c.c.a.f.f_2.b_2 {
        /**
         * Insertion-ordered so b() lists month before day; marked transient, so Java serialization
         * skips it if the object is serialized.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        public final int month;
        public final int day;

        /**
         * Stores each value twice, as an int field read by the writer from a() and boxed in
         * valueMap exposed by b(); nothing in this class changes either after construction, so the
         * two stay in step.
         */
        public Variables(int month, int day) {
            this.month = month;
            this.day = day;
            this.valueMap.put("month", month);
            this.valueMap.put("day", day);
        }

        @Override
        public c.c.a.f.b_2 a() {
            // Each call returns a new object that passes month, then day, from the final fields
            // under the same names used as valueMap keys and as $month and $day in the query text.
            return new c.c.a.f.b_2() {
                @Override
                public void a(c.c.a.f.c_2 writer) {
                    writer.a("month", Variables.this.month);
                    writer.a("day", Variables.this.day);
                }
            };
        }

        /**
         * Wraps valueMap in a read-only view on each call, so callers cannot add, remove or
         * replace the month and day entries.
         */
        @Override
        public Map<String, Object> b() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static final class Builder {
        public int month;
        public int day;
    }

    /**
     * Top-level result holding the getEventsStartingOn list; unlike the nested types, it accepts a
     * null list, and equals and hashCode treat null as a value.
     */
    public static class Data implements c.c.a.f.f_2.a_2 {
        /**
         * Exactly one entry; its arguments bind month and day to the query variables of the same
         * names, matching getEventsStartingOn(month: $month, day: $day) in b(). Both DataMapper
         * and a() use FIELDS[0] only.
         */
        public static final j_2[] FIELDS;

        static {
            // Arguments of getEventsStartingOn, bound to the query variables
            Map<String, Object> arguments = new HashMap<>(2);
            // Each argument is a two-entry map naming a variable with kind Variable rather than
            // holding a literal value, so the number itself comes from Variables.
            Map<String, Object> monthArgument = new HashMap<>(2);
            monthArgument.put("kind", "Variable");
            monthArgument.put("variableName", "month");
            arguments.put("month", Collections.unmodifiableMap(monthArgument));
            Map<String, Object> dayArgument = new HashMap<>(2);
            dayArgument.put("kind", "Variable");
            dayArgument.put("variableName", "day");
            arguments.put("day", Collections.unmodifiableMap(dayArgument));
            // Assigned inside the static block because it needs the argument maps built above;
            // being final, it is set exactly once when Data is first loaded.
            FIELDS = new j_2[]{
                    j_2.a("getEventsStartingOn", "getEventsStartingOn", Collections.unmodifiableMap(arguments), true,
                            Collections.<j_2.b_2>emptyList())
            };
        }

        /**
         * Not null-checked; toString, equals and hashCode all take the null case into account.
         */
        public final List<Event> events;
        /**
         * Null until toString first runs, then reused; a change to the events list after that is
         * not reflected in the stored text.
         */
        public volatile String stringCache;
        public volatile int hashCache;
        /**
         * A separate flag is needed because 0 is a possible hash value and so cannot mark
         * hashCache as unset.
         */
        public volatile boolean hashComputed;

        /**
         * Keeps the given list reference as is, so the caller's list is the one stored.
         */
        public Data(List<Event> events) {
            this.events = events;
        }

        /**
         * Passes FIELDS[0], the events list and a per-item callback to the writer, which is cast
         * to c.c.a.k.j.a.b_2, so a writer of any other type throws ClassCastException.
         */
        @Override
        public l a() {
            return new l() {
                @Override
                public void a(n writer) {
                    ((c.c.a.k.j.a.b_2) writer).a(FIELDS[0],
                            events,
                            new n.b_2() {
                                // Casts each item to Event and passes that event's marshaller on;
                                // a non-Event item throws ClassCastException.
                                @Override
                                public void a(Object item, n.a_2 listItemWriter) {
                                    ((c.c.a.k.j.a.b_2.b_3) listItemWriter).a(((Event) item).marshaller());
                                }
                            });
                }
            };
        }

        /**
         * Built once; events prints through List.toString, so each Event appears through its own
         * cached toString.
         */
        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Data{"
                        + "getEventsStartingOn=" + events
                        + "}";
            }
            return stringCache;
        }

        /**
         * Only events is compared, with List.equals, so two Data holding equal Events in the same
         * order are equal; the cache fields are ignored.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.events == null) ? (that.events == null) : this.events.equals(that.events));
            }
            return false;
        }

        /**
         * Trace with events null: h = 1 * 1000003 = 1000003, then XOR 0 leaves 1000003. Only
         * events feeds the hash, matching equals.
         */
        @Override
        public int hashCode() {
            if (!hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (events == null) ? 0 : events.hashCode();
                hashCache = h;
                hashComputed = true;
            }
            return hashCache;
        }

        /**
         * Holds one EventMapper, reached by EventItemMapper through EventListMapper.dataMapper, so
         * every event in one read shares it.
         */
        public static final class DataMapper implements k {
            public final Event.EventMapper eventMapper = new Event.EventMapper();

            @Override
            public Object a(m reader) {
                // Passing this to EventListMapper lets its item mappers reach eventMapper; the
                // list returned by reader.a goes into Data unchanged.
                List<Event> events = reader.a(FIELDS[0], new EventListMapper(this));
                return new Data(events);
            }
        }
    }

    /**
     * One event from the response; every field except location goes through a not-null check in
     * the constructor.
     */
    public static class Event {
        /**
         * Indexes 0 to 5 line up with the constructor parameters read in EventMapper.a and with
         * the writes in marshaller(), so inserting or moving an entry means changing all three.
         * Location is the only entry built with the OBJECT kind and the only one with true as its
         * fifth argument.
         */
        public static final j_2[] FIELDS = new j_2[]{
                j_2.b("__typename", "__typename", null, false, Collections.<j_2.b_2>emptyList()),
                j_2.b("name", "name", null, false, Collections.<j_2.b_2>emptyList()),
                j_2.b("sortKey", "sortKey", null, false, Collections.<j_2.b_2>emptyList()),
                j_2.b("description", "description", null, false, Collections.<j_2.b_2>emptyList()),
                new j_2(j_2.d_2.OBJECT, "location", "location", null, true, Collections.<j_2.b_2>emptyList()),
                j_2.a("occurrences", "occurrences", null, false, Collections.<j_2.b_2>emptyList())
        };
        public final String typename;
        public final String name;
        public final String sortKey;
        public final String description;
        public final Location location;
        public final List<Occurrence> occurrences;
        public volatile String stringCache;
        public volatile int hashCache;
        public volatile boolean hashComputed;

        /**
         * Passes each required value to Utils.checkNotNull with its own message before storing it,
         * in parameter order; location alone is stored without that check.
         */
        public Event(String typename, String name, String sortKey, String description, Location location, List<Occurrence> occurrences) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(name, "name == null");
            this.name = name;
            Utils.checkNotNull(sortKey, "sortKey == null");
            this.sortKey = sortKey;
            Utils.checkNotNull(description, "description == null");
            this.description = description;
            this.location = location;
            Utils.checkNotNull(occurrences, "occurrences == null");
            this.occurrences = occurrences;
        }

        /**
         * Each call returns a new object that passes the six fields in FIELDS order; a null
         * location is passed as null instead of calling marshaller() on it, and each occurrence
         * goes through its own marshaller.
         */
        public l marshaller() {
            return new l() {
                @Override
                public void a(n writer) {
                    c.c.a.k.j.a.b_2 responseWriter = (c.c.a.k.j.a.b_2) writer;
                    responseWriter.a(FIELDS[0], typename);
                    responseWriter.a(FIELDS[1], name);
                    responseWriter.a(FIELDS[2], sortKey);
                    responseWriter.a(FIELDS[3], description);
                    responseWriter.a(FIELDS[4], location != null ? location.marshaller() : null);
                    responseWriter.a(FIELDS[5], occurrences, new n.b_2() {
                        @Override
                        public void a(Object item, n.a_2 listItemWriter) {
                            ((c.c.a.k.j.a.b_2.b_3) listItemWriter).a(((Occurrence) item).marshaller());
                        }
                    });
                }
            };
        }

        /**
         * The prefix is GetEventsStartingOn rather than Event; location and occurrences print
         * through their own toString, and a null location prints as null.
         */
        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "GetEventsStartingOn{"
                        + "__typename=" + typename + ", "
                        + "name=" + name + ", "
                        + "sortKey=" + sortKey + ", "
                        + "description=" + description + ", "
                        + "location=" + location + ", "
                        + "occurrences=" + occurrences
                        + "}";
            }
            return stringCache;
        }

        /**
         * Required fields use equals directly, relying on the constructor checks; only location
         * gets a null-safe comparison. Occurrences compare with List.equals, so their order
         * matters.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Event) {
                Event that = (Event) o;
                return this.typename.equals(that.typename)
                        && this.name.equals(that.name)
                        && this.sortKey.equals(that.sortKey)
                        && this.description.equals(that.description)
                        && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
                        && this.occurrences.equals(that.occurrences);
            }
            return false;
        }

        /**
         * Each step multiplies by 1000003 and then XORs the next field's hash, in FIELDS order;
         * overflow wraps under Java int rules. First step: h = 1000003 ^ typename.hashCode(). A
         * null location contributes 0.
         */
        @Override
        public int hashCode() {
            if (!hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= name.hashCode();
                h *= 1000003;
                h ^= sortKey.hashCode();
                h *= 1000003;
                h ^= description.hashCode();
                h *= 1000003;
                h ^= (location == null) ? 0 : location.hashCode();
                h *= 1000003;
                h ^= occurrences.hashCode();
                hashCache = h;
                hashComputed = true;
            }
            return hashCache;
        }

        /**
         * Owns one LocationMapper and one OccurrenceMapper, reused for every event it reads;
         * EventFieldMapper reaches occurrenceMapper through this object.
         */
        public static final class EventMapper implements k<Event> {
            public final Location.LocationMapper locationMapper = new Location.LocationMapper();

            public final Occurrence.OccurrenceMapper occurrenceMapper = new Occurrence.OccurrenceMapper();

            @Override
            public Event a(m reader) {
                // Arguments are read from FIELDS[0] to FIELDS[5] in constructor order, so a null
                // for any required field reaches the constructor's checks.
                return new Event(
                        reader.b(FIELDS[0]),
                        reader.b(FIELDS[1]),
                        reader.b(FIELDS[2]),
                        reader.b(FIELDS[3]),
                        reader.a(FIELDS[4], new m.c_2<Location>() {
                            // Forwards straight to the shared locationMapper, so no new
                            // LocationMapper is made per event.
                            @Override
                            public Location a(m reader) {
                                return locationMapper.a(reader);
                            }
                        }),
                        reader.a(FIELDS[5], new m.b_2() {
                            @Override
                            public Object a(m.a_2 listItemReader) {
                                // Each list item is read as an object by the occurrence mapper
                                EventFieldMapper itemMapper = new EventFieldMapper(EventMapper.this);
                                // A new EventFieldMapper is made per item. It forwards to
                                // occurrenceMapper, so the item is an Occurrence.
                                return listItemReader.a(itemMapper);
                            }
                        }));
            }
        }
    }

    /**
     * Place of an event: typename, address, city, latitude and longitude are required, the other
     * six may be null, and latitude and longitude are kept as strings.
     */
    public static class Location {
        /**
         * Eleven entries in constructor order; the entries with true as fifth argument
         * (description, name, phone, type, url, zip) are exactly the fields the constructor stores
         * without a check.
         */
        public static final j_2[] FIELDS = new j_2[]{
                j_2.b("__typename", "__typename", null, false, Collections.<j_2.b_2>emptyList()),
                j_2.b("address", "address", null, false, Collections.<j_2.b_2>emptyList()),
                j_2.b("city", "city", null, false, Collections.<j_2.b_2>emptyList()),
                j_2.b("description", "description", null, true, Collections.<j_2.b_2>emptyList()),
                j_2.b("latitude", "latitude", null, false, Collections.<j_2.b_2>emptyList()),
                j_2.b("longitude", "longitude", null, false, Collections.<j_2.b_2>emptyList()),
                j_2.b("name", "name", null, true, Collections.<j_2.b_2>emptyList()),
                j_2.b("phone", "phone", null, true, Collections.<j_2.b_2>emptyList()),
                j_2.b("type", "type", null, true, Collections.<j_2.b_2>emptyList()),
                j_2.b("url", "url", null, true, Collections.<j_2.b_2>emptyList()),
                j_2.b("zip", "zip", null, true, Collections.<j_2.b_2>emptyList())
        };
        public final String typename;
        public final String address;
        public final String city;
        public final String description;
        public final String latitude;
        public final String longitude;
        public final String name;
        public final String phone;
        public final String type;
        public final String url;
        public final String zip;
        public volatile String stringCache;
        public volatile int hashCache;
        public volatile boolean hashComputed;

        /**
         * Description and the last five parameters skip the check, matching the null-safe branches
         * in equals and hashCode.
         */
        public Location(String typename, String address, String city, String description, String latitude, String longitude, String name, String phone, String type, String url, String zip) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(address, "address == null");
            this.address = address;
            Utils.checkNotNull(city, "city == null");
            this.city = city;
            this.description = description;
            Utils.checkNotNull(latitude, "latitude == null");
            this.latitude = latitude;
            Utils.checkNotNull(longitude, "longitude == null");
            this.longitude = longitude;
            this.name = name;
            this.phone = phone;
            this.type = type;
            this.url = url;
            this.zip = zip;
        }

        /**
         * Each call returns a new object passing all eleven fields in FIELDS order, optional ones
         * passed even when null.
         */
        public l marshaller() {
            return new l() {
                @Override
                public void a(n writer) {
                    c.c.a.k.j.a.b_2 responseWriter = (c.c.a.k.j.a.b_2) writer;
                    responseWriter.a(FIELDS[0], typename);
                    responseWriter.a(FIELDS[1], address);
                    responseWriter.a(FIELDS[2], city);
                    responseWriter.a(FIELDS[3], description);
                    responseWriter.a(FIELDS[4], latitude);
                    responseWriter.a(FIELDS[5], longitude);
                    responseWriter.a(FIELDS[6], name);
                    responseWriter.a(FIELDS[7], phone);
                    responseWriter.a(FIELDS[8], type);
                    responseWriter.a(FIELDS[9], url);
                    responseWriter.a(FIELDS[10], zip);
                }
            };
        }

        @Override
        public String toString() {
            // Built once and reused; null optional fields print as null.
            if (stringCache == null) {
                stringCache = "Location{"
                        + "__typename=" + typename + ", "
                        + "address=" + address + ", "
                        + "city=" + city + ", "
                        + "description=" + description + ", "
                        + "latitude=" + latitude + ", "
                        + "longitude=" + longitude + ", "
                        + "name=" + name + ", "
                        + "phone=" + phone + ", "
                        + "type=" + type + ", "
                        + "url=" + url + ", "
                        + "zip=" + zip
                        + "}";
            }
            return stringCache;
        }

        /**
         * Direct equals for the five required fields; the six optional ones use null-safe
         * comparison, so two nulls count as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Location) {
                Location that = (Location) o;
                return this.typename.equals(that.typename)
                        && this.address.equals(that.address)
                        && this.city.equals(that.city)
                        && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
                        && this.latitude.equals(that.latitude)
                        && this.longitude.equals(that.longitude)
                        && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
                        && ((this.phone == null) ? (that.phone == null) : this.phone.equals(that.phone))
                        && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
                        && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
                        && ((this.zip == null) ? (that.zip == null) : this.zip.equals(that.zip));
            }
            return false;
        }

        /**
         * Same multiply-then-XOR steps as Event, in FIELDS order; each null optional field
         * contributes 0 at its XOR step.
         */
        @Override
        public int hashCode() {
            if (!hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= address.hashCode();
                h *= 1000003;
                h ^= city.hashCode();
                h *= 1000003;
                h ^= (description == null) ? 0 : description.hashCode();
                h *= 1000003;
                h ^= latitude.hashCode();
                h *= 1000003;
                h ^= longitude.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                h *= 1000003;
                h ^= (phone == null) ? 0 : phone.hashCode();
                h *= 1000003;
                h ^= (type == null) ? 0 : type.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : url.hashCode();
                h *= 1000003;
                h ^= (zip == null) ? 0 : zip.hashCode();
                hashCache = h;
                hashComputed = true;
            }
            return hashCache;
        }

        /**
         * Holds no state; reads FIELDS[0] to FIELDS[10] in order as the eleven constructor
         * arguments.
         */
        public static final class LocationMapper implements k<Location> {
            @Override
            public Location a(m reader) {
                return new Location(
                        reader.b(FIELDS[0]),
                        reader.b(FIELDS[1]),
                        reader.b(FIELDS[2]),
                        reader.b(FIELDS[3]),
                        reader.b(FIELDS[4]),
                        reader.b(FIELDS[5]),
                        reader.b(FIELDS[6]),
                        reader.b(FIELDS[7]),
                        reader.b(FIELDS[8]),
                        reader.b(FIELDS[9]),
                        reader.b(FIELDS[10]));
            }
        }
    }

    /**
     * One time span of an event: start and end are required, url may be null.
     */
    public static class Occurrence {
        /**
         * Entries 1 to 3 carry a CustomType and are cast to j_2.c_2 both in OccurrenceMapper and
         * in marshaller(); only __typename is built like the plain Event and Location fields.
         */
        public static final j_2[] FIELDS = new j_2[]{
                j_2.b("__typename", "__typename", null, false, Collections.<j_2.b_2>emptyList()),
                j_2.a("start", "start", null, false, CustomType.AWSDATETIME, Collections.<j_2.b_2>emptyList()),
                j_2.a("end", "end", null, false, CustomType.AWSDATETIME, Collections.<j_2.b_2>emptyList()),
                j_2.a("url", "url", null, true, CustomType.AWSURL, Collections.<j_2.b_2>emptyList())
        };
        public final String typename;
        public final String start;
        public final String end;
        public final String url;
        public volatile String stringCache;
        public volatile int hashCache;
        public volatile boolean hashComputed;

        /**
         * Start and end go through Utils.checkNotNull; url is stored as given.
         */
        public Occurrence(String typename, String start, String end, String url) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(start, "start == null");
            this.start = start;
            Utils.checkNotNull(end, "end == null");
            this.end = end;
            this.url = url;
        }

        /**
         * The three custom-typed fields are passed with the j_2.c_2 cast, so Java picks a
         * different writer overload than the one used for __typename.
         */
        public l marshaller() {
            return new l() {
                @Override
                public void a(n writer) {
                    c.c.a.k.j.a.b_2 responseWriter = (c.c.a.k.j.a.b_2) writer;
                    responseWriter.a(FIELDS[0], typename);
                    responseWriter.a((j_2.c_2) FIELDS[1], start);
                    responseWriter.a((j_2.c_2) FIELDS[2], end);
                    responseWriter.a((j_2.c_2) FIELDS[3], url);
                }
            };
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Occurrence{"
                        + "__typename=" + typename + ", "
                        + "start=" + start + ", "
                        + "end=" + end + ", "
                        + "url=" + url
                        + "}";
            }
            return stringCache;
        }

        /**
         * Url is the only null-safe comparison; the other three rely on the constructor checks.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Occurrence) {
                Occurrence that = (Occurrence) o;
                return this.typename.equals(that.typename)
                        && this.start.equals(that.start)
                        && this.end.equals(that.end)
                        && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
            }
            return false;
        }

        /**
         * Worked order: h = 1 * 1000003, XOR typename hash, times 1000003, XOR start hash, then
         * end, then url, where a null url adds 0.
         */
        @Override
        public int hashCode() {
            if (!hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= start.hashCode();
                h *= 1000003;
                h ^= end.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : url.hashCode();
                hashCache = h;
                hashComputed = true;
            }
            return hashCache;
        }

        /**
         * The values read for the custom-typed fields are cast to String, so a value of any other
         * type throws ClassCastException before the constructor runs.
         */
        public static final class OccurrenceMapper implements k<Occurrence> {
            @Override
            public Occurrence a(m reader) {
                return new Occurrence(
                        reader.b(FIELDS[0]),
                        (String) reader.a((j_2.c_2) FIELDS[1]),
                        (String) reader.a((j_2.c_2) FIELDS[2]),
                        (String) reader.a((j_2.c_2) FIELDS[3]));
            }
        }
    }
}
