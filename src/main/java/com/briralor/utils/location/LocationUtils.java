/*
 * Builds a LocationBean for the given user id from the device's cached location and its telephony
 * device ID, without requesting a fresh fix.
 */
package com.briralor.utils.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import com.briralor.bean.LocationBean;

public class LocationUtils {

	 public static LocationBean getLocationBean(Context context, int user_id)
	 {
		 LocationBean bena=new LocationBean();
		 LocationManager locationManager=(LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		  // Both lookups return only a previously cached fix and may be null if that provider has
		  // none.
		  Location loc1=locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		  Location loc2=locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		  Location loc3=null;
		  // A network fix, when present, takes precedence over the GPS fix
		  if(loc2!=null)
		  {
			loc3=loc2;  
		  }
		  if(loc1!=null)
		  {
			   loc3=loc1;
		  }
		String user_identity ;
    	TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    	// A missing device ID becomes an empty string, so the client field is never null.
    	if(tm.getDeviceId()==null)
    	{
    	   user_identity="";
        }
    	else
    	{
    		user_identity=tm.getDeviceId();
    	}
 
    	bena.setUser_id(user_id);
     	// With no cached fix from either provider, latitude and longitude are left unset on the
     	// bean.
     	if(loc3!=null)
    	{
	     	bena.setLatitude(loc3.getLatitude());
	     	bena.setLongitude(loc3.getLongitude());
    	}
     	bena.setClient(user_identity);
   	 return bena;   
	 }
}
