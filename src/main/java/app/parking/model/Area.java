package app.parking.model;

/**
 * This immutable object class represents a single parking area.
 */
public class Area implements Comparable {

	public final Integer areaId;
	public final String areaName;
	
	/**
	 * Copies the builder's values once; later changes to the builder do not reach this area.
	 */
	public Area(AreaBuilder abuilder) {

		//required data
		this.areaId = abuilder.areaId;
		this.areaName = abuilder.areaName;
	}

	
	
	@Override
	public int compareTo(Object object) {
		
		final Area other = (Area)object;

		// Orders by name alone. Both areaName values must be non-null, because comparing against a
		// null name throws here.
		return this.areaName.compareTo(other.areaName);

	}//end compareTo()

	
	
	@Override
    public boolean equals(Object other) {
        if(other == null)
            return false;
        
        if (!(other instanceof Area)) {
            return false;
        }
        
        // Equality rests on areaName only, matching hashCode. Two areas with different ids but the
        // same name are equal.
        if(this.areaName != null) {
        	
            if(((Area)other).areaName == null)
                return false;
            		
            return this.areaName.equals(((Area) other).areaName);
            
            }//end if
        else {
            
            if(((Area)other).areaName != null)
                return false;
        }
            
        return true;
    }//end equals
	
	

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 53 * hash + (this.areaName != null ? this.areaName.hashCode() : 0);
         
        return hash;
    }

    /**
     * Creates a description string of this object.
     */
    @Override
    public String toString() {
        
        return areaName;
    }
    

    
	public static class AreaBuilder {

		//required data
		public Integer areaId = null;
		public String areaName = null;
		
		public AreaBuilder(Integer areaId, String areaName) {
			this.areaId = areaId;
			this.areaName = areaName;
			}//end constructor

	}//end AreaBuilder class
	
	
}//end Area immutable class
