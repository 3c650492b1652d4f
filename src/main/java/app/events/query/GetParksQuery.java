/*
 * Defines the GetParks query (its text, name and id) plus the result classes GetParksData, Park,
 * Facility and Amenity, each with a FIELDS table, a marshaller and a nested mapper. Reading goes
 * top down: e() returns a GetParksDataMapper, which reads the getParks object through
 * GetParksDataReader into its ParkMapper. ParkMapper reads the two lists and hands each item to a
 * FacilityReader or AmenityReader, which call back into the single FacilityMapper or AmenityMapper
 * that ParkMapper holds. Writing mirrors this, with each marshaller writing its own FIELDS in
 * order and asking child objects for their marshallers. Mappers and marshallers both index FIELDS
 * by position, and the query text in b() selects the same fields in the same order.
 */
package app.events.query;

import c.c.a.f.f_2;
import c.c.a.f.g_2;
import c.c.a.f.h_2;
import c.c.a.f.j_2;
import c.c.a.f.k;
import c.c.a.f.l;
import c.c.a.f.m;
import c.c.a.f.n;
import common.util.Utils;
import schema.CustomType;

import java.util.Collections;
import java.util.List;

public final class GetParksQuery implements h_2 {

  /**
   * Returned unchanged by d(), as a fixed literal rather than a value computed from the query
   * text.
   */
  public static final String OPERATION_ID =
      "bb5c9d58758c10e1559e3bbf9c070a136269cf7d0f32c13f34a79ac6ae5e2d99";

  /**
   * Shared single instance returned by a(), and its a() gives the same name that follows "query"
   * in the text from b().
   */
  public static final g_2 OPERATION_NAME = new g_2() {
    @Override public String a() {
      return "GetParks";
    }
  };

  public final f_2.b_2 rootType = f_2.a_5;

  @Override
  public String d() {
    return OPERATION_ID;
  }

  @Override
  public String b() {
    // The selection set must stay in step with the FIELDS tables: getParks matches
    // GetParksData.FIELDS, and the three blocks list Park, Facility and Amenity fields in their
    // FIELDS order. A field selected here but absent from FIELDS is never read by the mappers.
    return "query GetParks {\n"
        + "  getParks {\n"
        + "    __typename\n"
        + "    facilities {\n"
        + "      __typename\n"
        + "      latlng\n"
        + "      ID\n"
        + "      title\n"
        + "      address\n"
        + "      zip\n"
        + "      notes\n"
        + "      hours\n"
        + "      url\n"
        + "      amenities\n"
        + "      attachments\n"
        + "    }\n"
        + "    amenities {\n"
        + "      __typename\n"
        + "      ID\n"
        + "      title\n"
        + "    }\n"
        + "  }\n"
        + "}";
  }

  @Override
  public Object a(f_2.a_2 data) {
    // Plain cast, so any data object other than a GetParksData throws ClassCastException, while
    // null passes through as null.
    return (GetParksData) data;
  }

  @Override
  public f_2.b_2 c() {
    return rootType;
  }

  @Override
  public k<GetParksData> e() {
    // Builds a fresh mapper tree on every call, made of this mapper, its ParkMapper, and that
    // mapper's FacilityMapper and AmenityMapper. Nothing is cached between calls.
    return new GetParksData.GetParksDataMapper();
  }

  @Override
  public g_2 a() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
  }

  public static class GetParksData implements f_2.a_2 {
    /**
     * Single entry for the getParks object, and its boolean argument is true, matching the fact
     * that park may be null here; a(), equals and hashCode all handle that case.
     */
    public static final j_2[] FIELDS = new j_2[] {
      new j_2(j_2.d_2.OBJECT, "getParks", "getParks", null, true, Collections.<j_2.b_2>emptyList())
    };

    /**
     * Not checked for null by the constructor.
     */
    public final Park park;

    /**
     * Lazily filled caches. hashCodeComputed is kept apart from cachedHashCode because 0 is a
     * possible hash, so a zero value cannot mean "not yet computed".
     */
    public volatile String cachedToString;
    public volatile int cachedHashCode;
    public volatile boolean hashCodeComputed;

    public GetParksData(Park park) {
      this.park = park;
    }

    @Override
    public l a() {
      return new l() {
        @Override
        public void a(n writer) {
          // A null park writes null for getParks instead of asking for a marshaller.
          writer.a(FIELDS[0], park != null ? park.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetParksData) {
        GetParksData that = (GetParksData) o;
        return ((this.park == null) ? (that.park == null) : this.park.equals(that.park));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // cachedHashCode is written before the volatile flag, so a thread that sees hashCodeComputed
      // as true also sees the stored hash. For example, with park null, h = 1 * 1000003 = 1000003,
      // and XOR with 0 leaves 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (park == null) ? 0 : park.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards. Concurrent first calls may each build it,
      // producing the same text.
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "getParks=" + park
          + "}";
      }
      return cachedToString;
    }

    public static final class GetParksDataMapper implements k {
      /**
       * Created once per GetParksDataMapper. GetParksDataReader reaches it through this instance
       * to map the getParks object.
       */
      public final Park.ParkMapper parkMapper = new Park.ParkMapper();

      @Override
      public Object a(m reader) {
        // The reader gets the getParks field and a GetParksDataReader bound to this mapper. The
        // result is cast to Park, and the constructor below does not reject a null park.
        final Park park = (Park) reader.a(FIELDS[0], new GetParksDataReader(this));
        return new GetParksData(park);
      }
    }
  }

  public static class Park {
    /**
     * Positions are fixed at 0 __typename, 1 facilities and 2 amenities, and ParkMapper and
     * marshaller() both use these indexes, so reordering entries would pair values with the wrong
     * fields. All three carry false, matching the constructor's null checks.
     */
    public static final j_2[] FIELDS = new j_2[] {
      j_2.b("__typename", "__typename", null, false, Collections.<j_2.b_2>emptyList()),
      j_2.a("facilities", "facilities", null, false, Collections.<j_2.b_2>emptyList()),
      j_2.a("amenities", "amenities", null, false, Collections.<j_2.b_2>emptyList())
    };

    public final String typename;

    public final List<Facility> facilities;

    public final List<Amenity> amenities;

    public volatile String cachedToString;
    public volatile int cachedHashCode;
    public volatile boolean hashCodeComputed;

    /**
     * Each argument goes through Utils.checkNotNull before assignment, with a message naming the
     * field.
     */
    public Park(String typename, List<Facility> facilities, List<Amenity> amenities) {
      Utils.checkNotNull(typename, "__typename == null");
      this.typename = typename;
      Utils.checkNotNull(facilities, "facilities == null");
      this.facilities = facilities;
      Utils.checkNotNull(amenities, "amenities == null");
      this.amenities = amenities;
    }

    /**
     * Writes fields in FIELDS order. For the lists, each item is cast to Facility or Amenity and
     * written through that item's own marshaller, so an item of another type throws
     * ClassCastException.
     */
    public l marshaller() {
      return new l() {
        @Override
        public void a(n writer) {
          writer.a(FIELDS[0], typename);
          writer.a(FIELDS[1], facilities, new n.b_2() {
            @Override
            public void a(Object item, n.a_2 listItemWriter) {
              listItemWriter.a(((Facility) item).marshaller());
            }
          });
          writer.a(FIELDS[2], amenities, new n.b_2() {
            @Override
            public void a(Object item, n.a_2 listItemWriter) {
              listItemWriter.a(((Amenity) item).marshaller());
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Park) {
        Park that = (Park) o;
        return this.typename.equals(that.typename)
         && this.facilities.equals(that.facilities)
         && this.amenities.equals(that.amenities);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and XORs in the next field, giving h = ((1000003 ^ t) *
      // 1000003 ^ f) * 1000003 ^ a, where t, f and a are the hashes of typename, facilities and
      // amenities. Int overflow wraps silently.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= facilities.hashCode();
        h *= 1000003;
        h ^= amenities.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "GetParks{"
          + "__typename=" + typename + ", "
          + "facilities=" + facilities + ", "
          + "amenities=" + amenities
          + "}";
      }
      return cachedToString;
    }

    public static final class ParkMapper implements k<Park> {
      /**
       * Shared by every facilities item, since each FacilityReader made in a() calls back into
       * this one mapper through ParkMapper.this.
       */
      public final Facility.FacilityMapper facilityMapper = new Facility.FacilityMapper();

      /**
       * Shared the same way by every amenities item through AmenityReader.
       */
      public final Amenity.AmenityMapper amenityMapper = new Amenity.AmenityMapper();

      @Override
      public Park a(m reader) {
        // Reads in FIELDS order, with __typename first and then the two lists.
        final String typename = reader.b(FIELDS[0]);
        // Each list element goes to a new FacilityReader bound to this mapper, which forwards it
        // to facilityMapper.
        final List<Facility> facilities = reader.a(FIELDS[1], new m.b_2() {
          @Override
          public Object a(m.a_2 listItemReader) {
            return listItemReader.a(new FacilityReader(ParkMapper.this));
          }
        });
        final List<Amenity> amenities = reader.a(FIELDS[2], new m.b_2() {
          @Override
          public Object a(m.a_2 listItemReader) {
            return listItemReader.a(new AmenityReader(ParkMapper.this));
          }
        });
        return new Park(typename, facilities, amenities);
      }
    }
  }

  public static class Facility {
    /**
     * The boolean argument is true exactly for notes, hours, url and attachments, the four fields
     * the constructor leaves unchecked and that equals and hashCode treat as possibly null. Index
     * 2 uses the INT kind to match the int id. Index 8 is built with CustomType.AWSURL, and both
     * the mapper and the marshaller cast that entry to j_2.c_2.
     */
    public static final j_2[] FIELDS = new j_2[] {
      j_2.b("__typename", "__typename", null, false, Collections.<j_2.b_2>emptyList()),
      j_2.a("latlng", "latlng", null, false, Collections.<j_2.b_2>emptyList()),
      new j_2(j_2.d_2.INT, "ID", "ID", null, false, Collections.<j_2.b_2>emptyList()),
      j_2.b("title", "title", null, false, Collections.<j_2.b_2>emptyList()),
      j_2.b("address", "address", null, false, Collections.<j_2.b_2>emptyList()),
      j_2.b("zip", "zip", null, false, Collections.<j_2.b_2>emptyList()),
      j_2.b("notes", "notes", null, true, Collections.<j_2.b_2>emptyList()),
      j_2.b("hours", "hours", null, true, Collections.<j_2.b_2>emptyList()),
      j_2.a("url", "url", null, true, CustomType.AWSURL, Collections.<j_2.b_2>emptyList()),
      j_2.a("amenities", "amenities", null, false, Collections.<j_2.b_2>emptyList()),
      j_2.a("attachments", "attachments", null, true, Collections.<j_2.b_2>emptyList())
    };

    public final String typename;

    public final List<String> latlng;

    /**
     * Primitive int, so it has no null check, is compared with == in equals, and is XORed in
     * directly in hashCode.
     */
    public final int id;

    public final String title;

    public final String address;

    public final String zip;

    /**
     * notes, hours, url and attachments may be null.
     */
    public final String notes;

    public final String hours;

    public final String url;

    /**
     * Holds values read with intValue() in FacilityMapper and written back item by item unchanged.
     */
    public final List<Integer> amenities;

    public final List<String> attachments;

    public volatile String cachedToString;
    public volatile int cachedHashCode;
    public volatile boolean hashCodeComputed;

    public Facility(String typename, List<String> latlng, int id, String title, String address,
        String zip, String notes, String hours, String url, List<Integer> amenities,
        List<String> attachments) {
      Utils.checkNotNull(typename, "__typename == null");
      this.typename = typename;
      Utils.checkNotNull(latlng, "latlng == null");
      this.latlng = latlng;
      this.id = id;
      Utils.checkNotNull(title, "title == null");
      this.title = title;
      Utils.checkNotNull(address, "address == null");
      this.address = address;
      Utils.checkNotNull(zip, "zip == null");
      this.zip = zip;
      this.notes = notes;
      this.hours = hours;
      this.url = url;
      Utils.checkNotNull(amenities, "amenities == null");
      this.amenities = amenities;
      this.attachments = attachments;
    }

    public l marshaller() {
      return new l() {
        @Override
        public void a(n writer) {
          writer.a(FIELDS[0], typename);
          // The cast inside needs the item writer to be the concrete c.c.a.k.j.a.b_2.b_3 type, and
          // any other writer throws ClassCastException. Unlike the amenities list, no method of
          // listItemWriter is called.
          writer.a(FIELDS[1], latlng, new n.b_2() {
            @Override
            public void a(Object item, n.a_2 listItemWriter) {
              // string items are stored straight into the item writer's value
              ((c.c.a.k.j.a.b_2.b_3) listItemWriter).c = item;
            }
          });
          writer.a(FIELDS[2], id);
          writer.a(FIELDS[3], title);
          writer.a(FIELDS[4], address);
          writer.a(FIELDS[5], zip);
          writer.a(FIELDS[6], notes);
          writer.a(FIELDS[7], hours);
          // The cast to j_2.c_2 selects the write overload for custom-typed fields and relies on
          // FIELDS[8] being the entry built with CustomType.AWSURL.
          writer.a((j_2.c_2) FIELDS[8], url);
          // Integer items are passed to listItemWriter.a as they are.
          writer.a(FIELDS[9], amenities, new n.b_2() {
            @Override
            public void a(Object item, n.a_2 listItemWriter) {
              listItemWriter.a(item);
            }
          });
          // Uses the same direct store as latlng, and a null attachments list is handed to
          // writer.a as null.
          writer.a(FIELDS[10], attachments, new n.b_2() {
            @Override
            public void a(Object item, n.a_2 listItemWriter) {
              ((c.c.a.k.j.a.b_2.b_3) listItemWriter).c = item;
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Facility) {
        Facility that = (Facility) o;
        return this.typename.equals(that.typename)
         && this.latlng.equals(that.latlng)
         && this.id == that.id
         && this.title.equals(that.title)
         && this.address.equals(that.address)
         && this.zip.equals(that.zip)
         && ((this.notes == null) ? (that.notes == null) : this.notes.equals(that.notes))
         && ((this.hours == null) ? (that.hours == null) : this.hours.equals(that.hours))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
         && this.amenities.equals(that.amenities)
         && ((this.attachments == null) ? (that.attachments == null) : this.attachments.equals(that.attachments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Applies the same multiply-by-1000003-then-XOR chain over all eleven fields in FIELDS
      // order. Null optional fields contribute 0, and id is XORed in as its raw value, so an id of
      // 5 XORs 5 into the running product.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= latlng.hashCode();
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= address.hashCode();
        h *= 1000003;
        h ^= zip.hashCode();
        h *= 1000003;
        h ^= (notes == null) ? 0 : notes.hashCode();
        h *= 1000003;
        h ^= (hours == null) ? 0 : hours.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= amenities.hashCode();
        h *= 1000003;
        h ^= (attachments == null) ? 0 : attachments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Facility{"
          + "__typename=" + typename + ", "
          + "latlng=" + latlng + ", "
          + "ID=" + id + ", "
          + "title=" + title + ", "
          + "address=" + address + ", "
          + "zip=" + zip + ", "
          + "notes=" + notes + ", "
          + "hours=" + hours + ", "
          + "url=" + url + ", "
          + "amenities=" + amenities + ", "
          + "attachments=" + attachments
          + "}";
      }
      return cachedToString;
    }

    public static final class FacilityMapper implements k<Facility> {
      @Override
      public Facility a(m reader) {
        // Reads all eleven fields in FIELDS order: strings come from reader.b, the id from
        // reader.a, and lists from reader.a with a per-item callback.
        final String typename = reader.b(FIELDS[0]);
        final List<String> latlng = reader.a(FIELDS[1], new m.b_2() {
          @Override
          public Object a(m.a_2 listItemReader) {
            return listItemReader.a();
          }
        });
        final int id = reader.a(FIELDS[2]);
        final String title = reader.b(FIELDS[3]);
        final String address = reader.b(FIELDS[4]);
        final String zip = reader.b(FIELDS[5]);
        final String notes = reader.b(FIELDS[6]);
        final String hours = reader.b(FIELDS[7]);
        // Mirrors the marshaller's cast of FIELDS[8] to the custom-type overload.
        final String url = reader.a((j_2.c_2) FIELDS[8]);
        final List<Integer> amenities = reader.a(FIELDS[9], new m.b_2() {
          @Override
          public Object a(m.a_2 listItemReader) {
            // intValue() turns each item into an int, which is then boxed to Integer for the list,
            // and a null item throws NullPointerException.
            return listItemReader.b().intValue();
          }
        });
        final List<String> attachments = reader.a(FIELDS[10], new m.b_2() {
          @Override
          public Object a(m.a_2 listItemReader) {
            return listItemReader.a();
          }
        });
        return new Facility(typename, latlng, id, title, address, zip, notes, hours, url, amenities, attachments);
      }
    }
  }

  public static class Amenity {
    /**
     * Index 0 is __typename, 1 the INT ID and 2 title. All carry false, matching the constructor's
     * checks on the two strings and the primitive id.
     */
    public static final j_2[] FIELDS = new j_2[] {
      j_2.b("__typename", "__typename", null, false, Collections.<j_2.b_2>emptyList()),
      new j_2(j_2.d_2.INT, "ID", "ID", null, false, Collections.<j_2.b_2>emptyList()),
      j_2.b("title", "title", null, false, Collections.<j_2.b_2>emptyList())
    };

    public final String typename;

    public final int id;

    public final String title;

    public volatile String cachedToString;
    public volatile int cachedHashCode;
    public volatile boolean hashCodeComputed;

    public Amenity(String typename, int id, String title) {
      Utils.checkNotNull(typename, "__typename == null");
      this.typename = typename;
      this.id = id;
      Utils.checkNotNull(title, "title == null");
      this.title = title;
    }

    /**
     * Writes the three scalar fields in FIELDS order, with no nested objects or lists.
     */
    public l marshaller() {
      return new l() {
        @Override
        public void a(n writer) {
          writer.a(FIELDS[0], typename);
          writer.a(FIELDS[1], id);
          writer.a(FIELDS[2], title);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Amenity) {
        Amenity that = (Amenity) o;
        return this.typename.equals(that.typename)
         && this.id == that.id
         && this.title.equals(that.title);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With t and s the hashes of typename and title, h = ((1000003 ^ t) * 1000003 ^ id) *
      // 1000003 ^ s, wrapping on overflow. An id of 0 leaves the middle product unchanged by its
      // XOR.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= title.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Amenity{"
          + "__typename=" + typename + ", "
          + "ID=" + id + ", "
          + "title=" + title
          + "}";
      }
      return cachedToString;
    }

    /**
     * Has no fields, so the one instance held by ParkMapper serves every amenities item through
     * AmenityReader.
     */
    public static final class AmenityMapper implements k<Amenity> {
      @Override
      public Amenity a(m reader) {
        // Reads in FIELDS order: typename, then id, then title.
        final String typename = reader.b(FIELDS[0]);
        final int id = reader.a(FIELDS[1]);
        final String title = reader.b(FIELDS[2]);
        return new Amenity(typename, id, title);
      }
    }
  }
}
