package app.events.query;

import c.c.a.f.m;

public class EventListMapper implements m.b_2 {
    public final EventsQuery.Data.DataMapper dataMapper;

    public EventListMapper(EventsQuery.Data.DataMapper dataMapper) {
        this.dataMapper = dataMapper;
    }

    @Override
    public Object a(m.a_2 reader) {
        // Called once per list item; reads the item as an Event object.
        return reader.a(new EventItemMapper(this));
    }
}
