package comserver.gps;

/**
 * A map point (latitude, longitude) to look up an address for.
 */
public class LatLngEntity {
    private double latitude;
    private double longitude;

    public LatLngEntity(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
