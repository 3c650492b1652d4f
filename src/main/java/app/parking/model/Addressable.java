package app.parking.model;

/**
 * These are methods that all data objects have in the parking data.
 */
public interface Addressable {

	/**
	 * Implemented by ParkingLot and Event, so both expose zone, city and street.
	 */
	String getZone();
	String getCity();
	String getStreet();
	}//end Addressable interface
