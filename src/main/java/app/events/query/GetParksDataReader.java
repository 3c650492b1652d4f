/*
 * Forwards the read of the getParks object to the ParkMapper owned by the given
 * GetParksDataMapper, which builds the Park.
 */
package app.events.query;

import c.c.a.f.m;

public class GetParksDataReader implements m.c_2 {
  public final GetParksQuery.GetParksData.GetParksDataMapper dataMapper;

  public GetParksDataReader(GetParksQuery.GetParksData.GetParksDataMapper dataMapper) {
    this.dataMapper = dataMapper;
  }

  @Override
  public Object a(m reader) {
    return dataMapper.parkMapper.a(reader);
  }
}
