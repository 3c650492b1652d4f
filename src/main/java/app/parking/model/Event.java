/*
 * Holds one occurrence of an event as a set of final fields copied from a mutable EventBuilder,
 * which callers fill in field by field before passing it to the constructor. The numeric year,
 * month, day, hour and minute fields drive the sort order, while equality and hashing use only the
 * start date, end date, title and street strings. getDate converts either stored date string
 * through AppHelper.parseDate on each call, and the zone, city and street getters serve the
 * Addressable interface.
 */
package app.parking.model;

import com.galbevio.vbparkfinder.general.AppHelper;

import java.util.Date;

/**
 * This immutable class stores event information.
 */
public class Event implements Comparable, Addressable {

	public final String title;
	public final String parkName;
	public final String street;
	public final String city;
	public final String zone;
	public final String phoneNumber;
	public final String description;
	public final String startDate;
	public final String endDate;
	public final String url;
	public final Double latitude;
	public final Double longitude;

	/**
	 * Numeric parts of the start, used only by compareTo. They are copied as given, so their range
	 * (for example whether month is 0-based) follows whatever the builder's caller stored.
	 */
	public final Integer month;
	public final Integer dayOfMonth;
	public final Integer year;
	public final Integer hour;
	public final Integer minute;

	/**
	 * Snapshot of hashCode() taken once in the constructor; since every field it reads is final,
	 * it matches any later hashCode() call.
	 */
	public final Integer hashValue;

	public Event(EventBuilder ebuilder) {

		//required data


		this.street = ebuilder.street;
		this.city = ebuilder.city;

		this.description = ebuilder.description;

		this.latitude = ebuilder.latitude;
		this.longitude = ebuilder.longitude;

		this.phoneNumber = ebuilder.phoneNumber;
		this.title = ebuilder.title;
		this.url = ebuilder.url;
		this.parkName = ebuilder.parkName;
		this.zone = ebuilder.zone;

		this.startDate = ebuilder.startDate;
		this.endDate = ebuilder.endDate;

		this.month = ebuilder.month;
		this.dayOfMonth = ebuilder.dayOfMonth;
		this.year = ebuilder.year;
		this.hour = ebuilder.hour;
		this.minute = ebuilder.minute;
		// This must stay after every assignment above, because hashCode reads startDate, endDate,
		// title and street; moved earlier, it would hash those fields as null.
		this.hashValue = hashCode();
	}



	/**
	 * Return the zone property of the event.
	 */
	@Override
	public String getZone() {
		return this.zone;
	}

	/**
	 * Return the city property of the event.
	 */
	@Override
	public String getCity() {
		return this.city;
	}

	/**
	 * Return the street property of the event.
	 */
	@Override
	public String getStreet() {
		return this.street;
	}

	/**
	 * Orders by year, month and day, then by title and park name, and only then by hour and
	 * minute. So on the same day an event titled Art at 18:00 sorts before one titled Zoo at
	 * 09:00. All seven fields are dereferenced without null checks, so each must be set on both
	 * events before sorting.
	 */
	@Override
	public int compareTo(Object object) {
		int compval = 0;

		final Event other = (Event)object;

		compval = this.year.compareTo(other.year);
		if (compval != 0) {
			return compval;
			}//end if

		compval = this.month.compareTo(other.month);
		if (compval != 0) {
			return compval;
			}//end if

		compval = this.dayOfMonth.compareTo(other.dayOfMonth);
		if (compval != 0) {
			return compval;
			}//end if

		compval = this.title.compareTo(other.title);
		if (compval != 0) {
			return compval;
			}//end if

		compval = this.parkName.compareTo(other.parkName);
		if (compval != 0) {
			return compval;
			}//end if

		compval = this.hour.compareTo(other.hour);
		if (compval != 0) {
			return compval;
			}//end if

		compval = this.minute.compareTo(other.minute);
		if (compval != 0) {
			return compval;
			}//end if

		return compval;

	}//end compareTo()


	/**
	 * Two events are equal when startDate, endDate, title and street all match, with null matching
	 * only null. parkName, the numeric date parts and every other field are ignored, so two
	 * occurrences that differ only in park name are equal.
	 */
	@Override
    public boolean equals(Object other) {
		
        if(other == null)
            return false;
        
        if (!(other instanceof Event)) {
           return false;
        }
        
        if(this.startDate != null) {
        	
            if(((Event)other).startDate == null)
               return false;

            if(!this.startDate.equals(((Event) other).startDate))
               return false;
            
            }//end if
        else {
            
            if(((Event)other).startDate != null)
                return false;
        }
        
        
        if(this.endDate != null) {
        	
            if(((Event)other).endDate == null)
               return false;

            if(!this.endDate.equals(((Event) other).endDate))
               return false;

            }//end if
        else {
            
            if(((Event)other).endDate != null)
                return false;
        }
        
        
        
        if(this.title != null) {
        	
            if(((Event)other).title == null)
               return false;

            if(!this.title.equals(((Event) other).title))
               return false;

            }//end if
        else {
            
            if(((Event)other).title != null)
                return false;
        }
      
        
        
        if(this.street != null) {
        	
            if(((Event)other).street == null)
               return false;

            if(!this.street.equals(((Event) other).street))
               return false;

            }//end if
        else {
            
            if(((Event)other).street != null)
                return false;
        }
        
        
        
        return true;
    }//end equals
	
	

    /**
     * Combines the same four fields that equals checks: it starts at 3, then multiplies by 53
     * before adding each field's hash, using 0 for null. With all four null the result is 3 times
     * 53 to the fourth power, 23671443.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 53 * hash + (this.startDate != null ? this.startDate.hashCode() : 0);
        hash = 53 * hash + (this.endDate != null ? this.endDate.hashCode() : 0);
        hash = 53 * hash + (this.title != null ? this.title.hashCode() : 0);
        hash = 53 * hash + (this.street != null ? this.street.hashCode() : 0);
       
        return hash;
    }

    /**
     * Creates a printable string of this object.
     */
    @Override
    public String toString() {

        return title;
    }//end toString()

	/**
	 * Parses the stored string again on every call instead of caching a Date; true selects
	 * startDate and false selects endDate.
	 */
	public Date getDate(boolean isStartDate) {

		return (isStartDate ? AppHelper.parseDate(this.startDate) : AppHelper.parseDate(this.endDate));

	}//end getDate

	/**
	 * This nested inner class is to build complex, immutable objects.
	 */
	public static class EventBuilder {

		//require data
		public String title = null;
		public String parkName = null;
		public String street = null;
		/**
		 * City starts with a fixed default, so an event keeps it unless the caller overwrites the
		 * field before building.
		 */
		public String city = "Virginia Beach";
		public String zone = null;
		public String phoneNumber = null;
		public String description = null;
		public Double latitude = null;
		public Double longitude = null;
		public String url = null;
		public String startDate = null;
		public String endDate = null;

		public Integer month = null;
		public Integer dayOfMonth = null;
		public Integer year = null;
		public Integer hour = null;
		public Integer minute = null;


		/**
		 * Constructor for event object builder.
		 */
		public EventBuilder(final String title, final String street, final String startDate) {
			
			//set required data
			this.title = title;
			// The constructor sets only title, street and startDate; every other field keeps its
			// default until assigned directly.
			this.street = street;
			this.startDate = startDate;


			}//end EventBuilder constructor


		}//end EventBuilder class

}//end Event immutable class
