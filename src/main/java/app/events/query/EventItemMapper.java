/*
 * Reads one events list item by delegating to the Event mapper owned by the list mapper's
 * DataMapper, yielding an Event.
 */
package app.events.query;

import c.c.a.f.m;

public class EventItemMapper implements m.c_2<EventsQuery.Event> {
    public final EventListMapper listMapper;

    public EventItemMapper(EventListMapper eventListMapper) {
        this.listMapper = eventListMapper;
    }

    @Override
    public EventsQuery.Event a(m reader) {
        return listMapper.dataMapper.eventMapper.a(reader);
    }
}
