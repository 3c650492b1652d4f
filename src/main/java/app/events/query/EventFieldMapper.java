/*
 * Reads one occurrence list item by forwarding to the occurrence mapper held by the wrapped Event
 * mapper, yielding an Occurrence.
 */
package app.events.query;

import c.c.a.f.m;

public class EventFieldMapper implements m.c_2 {

    public final EventsQuery.Event.EventMapper eventMapper;

    public EventFieldMapper(EventsQuery.Event.EventMapper eventMapper) {
        this.eventMapper = eventMapper;
    }

    @Override
    public Object a(m reader) {
        return eventMapper.occurrenceMapper.a(reader);
    }
}
