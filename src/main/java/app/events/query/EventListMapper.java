package app.events.query;

import c.c.a.f.m;

public class EventListMapper implements m.b_2 {
    public final EventsQuery.Data.DataMapper dataMapper;

    public EventListMapper(EventsQuery.Data.DataMapper dataMapper) {
        this.dataMapper = dataMapper;
    }

    @Override
    public Object a(m.a_2 reader) {
        // Called once per list item; reads the item as an object and casts it to Event.
        return (EventsQuery.Event) ((c.c.a.k.o.d_2.a_2) reader).a(new app.events.query.EventItemMapper(this));
    }
}
