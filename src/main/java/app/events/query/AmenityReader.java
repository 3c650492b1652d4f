/*
 * Forwards each amenities list item read to the AmenityMapper held by the owning ParkMapper.
 */
package app.events.query;

import c.c.a.f.m;

public class AmenityReader implements m.c_2 {
  public final GetParksQuery.Park.ParkMapper owner;
  public AmenityReader(GetParksQuery.Park.ParkMapper owner) {
    this.owner = owner;
  }
  @Override
  public Object a(m reader) {
    return owner.amenityMapper.a(reader);
  }
}
