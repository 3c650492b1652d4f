package app.parking.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This immutable object class represents a single parking lot.
 */
public class ParkingLot implements Comparable, Addressable, ClusterItem {

	public final Integer lotId;
	public final String lotName;
	public final Double latitude;
	public final Double longitude;
	public final String street;
	public final String city;
	public final String zone;
	public final String phone;
	public final String website;
	public final String hours;
	public final List<Integer> spaceIds;
	public final List<String> features;
	public final LatLng location;

	public ParkingLot(ParkingLotBuilder pbuilder) {

		//required data
		this.lotId = pbuilder.lotId;
		this.lotName = pbuilder.lotName;
		this.latitude = pbuilder.latitude;
		this.longitude = pbuilder.longitude;

		this.street = pbuilder.street;
		this.city = pbuilder.city;
		this.zone = pbuilder.zone;
		this.phone = pbuilder.phone;
		this.website = pbuilder.website;
		this.hours = pbuilder.hours;
		// The lists are taken from the builder as they are, not copied. Changing the builder's
		// lists afterwards changes this lot too.
		this.spaceIds = pbuilder.spaceIds;
		this.features = pbuilder.features;
		// LatLng takes primitive doubles, so latitude and longitude must be non-null or
		// construction throws while unboxing.
		this.location = new LatLng(latitude, longitude);
	}

	/**
	 * Return the zone of this parking lot.
	 */
	@Override
	public String getZone() {
		return this.zone;
	}

	/**
	 * Return the city of this parking lot.
	 */
	@Override
	public String getCity() {
		return this.city;
	}

	/**
	 * Return the street of this parking lot.
	 */
	@Override
	public String getStreet() {
		return this.street;
	}

	/**
	 * Return the map position of this parking lot.
	 */
	@Override
	public LatLng getPosition() {
		return this.location;
	}

	@Override
	public int compareTo(Object object) {

		final ParkingLot other = (ParkingLot)object;

		// Sorts by name; both lotName values must be non-null.
		return this.lotName.compareTo(other.lotName);

	}//end compareTo()


	@Override
    public boolean equals(Object other) {
        if(other == null)
            return false;
        
        if (!(other instanceof ParkingLot)) {
            return false;
        }
        
        // Equality and hashCode rest on lotName only. lotId, position and the other fields are
        // ignored, so lots with the same name are equal.
        if(this.lotName != null) {
        	
            if(((ParkingLot)other).lotName == null)
                return false;
            		
            return this.lotName.equals(((ParkingLot) other).lotName);
            
            }//end if
        else {
            
            if(((ParkingLot)other).lotName != null)
                return false;
        }
            
        return true;
    }//end equals
	
	

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 53 * hash + (this.lotName != null ? this.lotName.hashCode() : 0);
         
        return hash;
    }

    /**
     * Creates a description string of this object.
     */
    @Override
    public String toString() {
        
        return lotName;
    }
    

    /**
     * This nested inner static class is to build complex, immutable
     * parking lots.
     */
	public static class ParkingLotBuilder {
		//required data
		public Integer lotId = null;
		public String lotName = null;
		public Double latitude = null;
		public Double longitude = null;

		public String street = null;
		public String city = "Virginia Beach";
		public String zone = null;
		public String phone = null;
		public String website = null;
		public String hours = null;
		/**
		 * Lists start empty, so a lot built without features or space ids holds empty lists unless
		 * a caller assigns null.
		 */
		public List<Integer> spaceIds = new ArrayList<Integer>();
		public List<String> features = new ArrayList<String>();

		/**
		 * ParkingLotBuilder constructor.
		 */
		public ParkingLotBuilder(Integer lotId, String lotName, Double latitude, Double longitude) {

			this.lotId = lotId;
			this.lotName = lotName;
			this.latitude = latitude;
			this.longitude = longitude;

			}//end ParkingLotBuilder constructor

	}//end ParkingLotBuilder class

}//end ParkingLot immutable class
