/*
 * Forwards each facilities list item read to the FacilityMapper held by the owning ParkMapper.
 */
package app.events.query;

import c.c.a.f.m;

public class FacilityReader implements m.c_2 {
  public final GetParksQuery.Park.ParkMapper owner;
  public FacilityReader(GetParksQuery.Park.ParkMapper owner) {
    this.owner = owner;
  }
  @Override
  public Object a(m reader) {
    return owner.facilityMapper.a(reader);
  }
}
