/*
 * Runs a map screen that opens on a fixed marked point and then tries to put a marker at the
 * device's last known location. onCreate only reads three account values from the intent.
 * onMapReady stores the map in mMap and registers this class for point-of-interest, tap and
 * long-press events. A tap clears the map and drops one marker, remembering the point in SonNokta.
 * A long press adds a circle, and a point-of-interest tap shows its name, id and coordinates in a
 * toast.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;

import androidx.core.content.ContextCompat;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback,
        GoogleMap.OnPoiClickListener,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMapLongClickListener{
    private GoogleMap mMap;
    public String GelenCariKodu;
    public String GelenCariAdi;
    int Gelencariid;
    private Bundle gelenveriler;
    /**
     * Last tapped point; null until the first tap after the map is ready, and untouched by long
     * presses.
     */
    public LatLng SonNokta;

    /**
     * Draws a 1000-metre circle with blue fill and a red 10-pixel outline, and does nothing before
     * mMap is set. Circles pile up until the next tap clears the map.
     */
    private void displayCircleOnMap(LatLng latLng){
        CircleOptions circle = new CircleOptions();
        circle.center(latLng);
        circle.radius(1000);
        circle.fillColor(Color.BLUE);
        circle.strokeColor(Color.RED);
        circle.strokeWidth(10);
        if(mMap!=null) {
            mMap.addCircle(circle);
        }
    }

    private GoogleApiClient mGoogleApiClient;
    private Location mLastLocation;
    private final int REQUEST_LOCATION = 200;
    private final int REQUEST_CHECK_SETTINGS = 300;
    private final int REQUEST_GOOGLE_PLAY_SERVICE = 400;

    protected LocationManager locationManager;
    boolean isGPSEnabled = false;
    boolean isNetworkEnabled = false;
    boolean canGetLocation=false;
    Location location;
    double latitude, longitude;
    /**
     * Update thresholds: at least 10 metres of movement, and 1000 × 60 × 1 = 60000 ms, one minute,
     * between updates.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;

    /**
     * Prefers the network provider and asks GPS only while no location is known. Returns null
     * without permission. If neither provider is on, or an exception is caught, it returns
     * whatever the location field already held.
     */
    public Location getLocation(){
        try{
            locationManager = (LocationManager)
                    getSystemService(LOCATION_SERVICE);

            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!isGPSEnabled && !isNetworkEnabled){}
            else {
                this.canGetLocation = true;
                if (isNetworkEnabled){
                    // Either fine or coarse permission is enough; it stops here only when both are
                    // missing.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)  != PackageManager.PERMISSION_GRANTED  && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)  != PackageManager.PERMISSION_GRANTED) {
                        // Konum izni yoksa konum alınamaz
                        return null;
                    }
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, (LocationListener) this);
                    if (locationManager != null){
                        location = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null){
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
                if (isGPSEnabled){
                    // Because location is a field, a value left from an earlier call also skips
                    // the GPS request.
                    if (location == null){
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, (LocationListener) this);
                        if (locationManager != null){
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null){
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return location;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        gelenveriler = getIntent().getExtras();
        Gelencariid = gelenveriler.getInt("CariId");
        GelenCariAdi = gelenveriler.getString("CariAdi");
        GelenCariKodu = gelenveriler.getString("CariKod");
    }

    /**
     * The fixed marker and camera (zoom 16) are set first, so that point stays shown if the
     * location step fails. Any exception there, including a null result from getLocation, is
     * swallowed. On success, clear removes the fixed marker but leaves the camera on that point.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        LatLng sydney = new LatLng(36.893368, 30.700817);
        mMap.addMarker(new MarkerOptions().position(sydney).title("Antalya, Türkiye"));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 16));
        // Each listener is registered in its own try, so one failure does not stop the others.
        try{mMap.setOnMapLongClickListener(this);} catch (Exception err){}
        try{mMap.setOnMapClickListener(this);} catch (Exception err){}
        try{mMap.setOnPoiClickListener(this);} catch (Exception err){}
        try{
            Location KonumBilgi = getLocation();
            LatLng konumum = new LatLng(KonumBilgi.getLatitude(), KonumBilgi.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions().position(konumum);
            markerOptions.title("Konumum");
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
            if(mMap!=null) {
                mMap.clear();
                mMap.addMarker(markerOptions);
            }
        } catch (Exception err){}
    }

    @Override
    public void onPoiClick(PointOfInterest pointOfInterest){
        Toast.makeText(getApplicationContext(), "Clicked: " +
                        pointOfInterest.name + "\nPlace ID:" + pointOfInterest.placeId +
                        "\nLatitude:" + pointOfInterest.latLng.latitude +
                        " Longitude:" + pointOfInterest.latLng.longitude,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * clear removes every marker and circle, including the own-location marker, so at most one tap
     * marker exists. SonNokta is recorded only when the map is set.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions().position(latLng);
        markerOptions.title("New Location");
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
        if(mMap!=null) {
            SonNokta = latLng; mMap.clear();
            mMap.addMarker(markerOptions);
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng){
        displayCircleOnMap(latLng);
    }
}
