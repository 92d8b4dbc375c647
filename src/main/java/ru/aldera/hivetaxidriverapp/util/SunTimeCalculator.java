/*
 * Estimates today's sunrise and sunset with a compact solar-position formula and stores them in
 * the file store as hhmm integers. updateSunTimes takes the current location, else the last saved
 * one, else coordinates from resource arrays indexed by the zone offset. It turns latitude,
 * longitude and offset into radians in the instance fields, then calls computeSunrise and
 * computeSunset, which read those fields and dayOfYear. Nothing is computed when neither a current
 * nor a saved location exists.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.location.Location;

import java.util.Calendar;

import net.uztaxi.driver.R;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class SunTimeCalculator {
    private final double HALF_PI      = 1.5708;
    private final double PI           = 3.14159;   // useful constants
    private final double THREE_HALF_PI= 4.71239;
    private final double TWO_PI       = 6.28319;

    /**
     * Takes the place of the sine of the target solar altitude in the hour-angle formula.
     */
    private final double SUN_ALTITUDE = -0.0145439;  // adjusted value for sunrise

    private int dayOfYear;                                 // computed for the day
    /**
     * Created with the instance, so the day used is the one that was current at construction.
     */
    private Calendar calendar = Calendar.getInstance();

    // degrees-to-radians factors, multiplied by the location and offset in updateSunTimes()
    private double latitudeRad = 0.0174533;
    private double longitudeRad = 0.0174533;
    /**
     * 0.261799 is 2π/24, the angle of one hour, so multiplying it by the whole-hour offset gives
     * radians. updateSunTimes multiplies these fields in place, so they hold radians only after it
     * has run on this instance.
     */
    private double utcOffsetRad = 0.261799;

    public SunTimeCalculator() {
    }

    public void updateSunTimes() {
        // ZONE_OFFSET is in milliseconds and leaves out daylight saving. Dividing by 1e5 and then
        // 36 divides by 3,600,000, so +5 hours (18,000,000 ms) gives 5, and fractional-hour zones
        // are truncated.
        int UTCOffset = (int) (calendar.get(Calendar.ZONE_OFFSET)/1e5/36);

        //получаем текущее значение геолокации
        if (ServiceLocator.getLocation() != null || ServiceLocator.getFileStore().getLastLocation() != null) {
            Location loc = null;
            if (ServiceLocator.getLocation() != null) {
                loc = ServiceLocator.getLocation();
            } else
                loc = ServiceLocator.getFileStore().getLastLocation();

            double lat = 00.00, lon = 00.00;

            // A latitude of exactly 0 counts as no fix. Offsets 0..13 then index the positive
            // arrays, and -11..-1 index the negative ones by absolute value, with the stored
            // integers divided by 1e6. Other offsets leave both coordinates at 0.
            if (loc != null && loc.getLatitude() != 0) {
                lat = loc.getLatitude();
                lon = loc.getLongitude();
            } else {
                if (UTCOffset >=0 && UTCOffset <= 13){
                    lat = ServiceLocator.getContext().getResources().getIntArray(R.array.arrLatTimeZone)[UTCOffset] / 1e6;
                    lon = ServiceLocator.getContext().getResources().getIntArray(R.array.arrLonTimeZone)[UTCOffset] / 1e6;
                } else
                if (UTCOffset >=-11 && UTCOffset < 0){
                    lat = ServiceLocator.getContext().getResources().getIntArray(R.array.arrLatTimeZone_neg)[-UTCOffset] / 1e6;
                    lon = ServiceLocator.getContext().getResources().getIntArray(R.array.arrLonTimeZone_neg)[-UTCOffset] / 1e6;
                }
            }

            dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
            int month = calendar.get(Calendar.MONTH) +1;
            int day = calendar.get(Calendar.DATE);
            int year = calendar.get(Calendar.YEAR);

            double ltd = lat; double lgd = lon;

            latitudeRad  = latitudeRad * ltd;      // set all location parms
            longitudeRad = longitudeRad * lgd;
            utcOffsetRad = utcOffsetRad * UTCOffset;

            // Sunrise goes to nightStart and sunset to nightEnd, so 6:45 is stored as 645.
            ServiceLocator.getFileStore().nightStart = computeSunrise();
            ServiceLocator.getFileStore().nightEnd = computeSunset();
        }
    }

    //---------------------------- computeSunrise --------------------------
// Computes the sunrise time
//----------------------------------------------------------------------------
    private int computeSunrise()
    {
        // T is the day number plus the fraction of a day for 6 a.m. local mean time (a quarter
        // turn), shifted by the longitude.
        double T = dayOfYear + ((HALF_PI - longitudeRad)/ TWO_PI); //approx time
        double M = (.017202 * T) - 0.0574039;  		    // Sun's mean anomaly
        double L = M + .0334405 * Math.sin(M);            // Sun's longitude
        L += 4.93289 + (3.49066e-4) * Math.sin(2 * M);    //   (cont'd)
        while (L < 0) L += TWO_PI;                        // normalize to 0..2*PI
        while (L >= TWO_PI) L -= TWO_PI;
        double quadrants = L / HALF_PI;                   // nudge L off exact quadrant boundaries
        // A value exactly on a multiple of π/2 would make cos(L) zero in the tangent below, so L
        // is moved slightly off it.
        if (quadrants - (int) quadrants == 0) L += 4.84814e-06;
                                                          // calculate sun's right ascension
        double x =  Math.sin(L)/ Math.cos(L) * 0.91746d;
        double RA = Math.atan2 (x,1);                   //  atan2 for proper quadrant
        //L   in range 0..2PI                       //  (cont'd)
        if ( L > THREE_HALF_PI )
            RA += TWO_PI;                                //  result range 0..2PI
        else if ( L > HALF_PI ) RA += PI;

        double sinDec = 0.39782 * Math.sin(L);                  // calculate Sun's declination
        // atan2(s / sqrt(1 - s²), 1) equals asin(s), giving the declination from its sine.
        double dec = Math.atan2(sinDec / Math.sqrt(-sinDec * sinDec + 1), 1);

        double cosLocalHour = (SUN_ALTITUDE - Math.sin(dec) * Math.sin(latitudeRad))/
                ( Math.cos(dec) * Math.cos(latitudeRad));    //  (cont'd)

        // Together with the next line this computes acos(cosLocalHour). When its magnitude exceeds
        // 1, the square root gives NaN and the loops below never run. The int casts then turn NaN
        // into 0, so 0 is returned.
        double y = cosLocalHour / Math.sqrt(-cosLocalHour * cosLocalHour + 1);
        double localHour = HALF_PI - Math.atan2(y,1);

        // Sunrise takes the hour angle before the meridian (2π minus it), while computeSunset adds
        // it instead.
        double localMeanTime = TWO_PI - localHour + RA - (0.0172028 * T) - 1.73364;
        // calculate local time
        double UT = localMeanTime - longitudeRad + utcOffsetRad;
        while (UT < 0) UT += TWO_PI;                //  (cont'd)
        while (UT >= TWO_PI) UT -= TWO_PI;

        // 3.81972 is 24/2π, so 1.5 rad is 5.73 h, giving h = 5 and m = 44, returned as 544.
        double ut = UT * 3.81972;                     // convert radians to hh.mm form
        int h = (int) ut;
        int m = (int)((ut -h) * 60d + 0.5d);
        // Rounding can reach 60 minutes: 5.995 h gives 600 rather than 560.
        if (m == 60) { h = (h + 1) % 24; m = 0; }
        return h *100 + m;
    }

    //---------------------------- computeSunset ---------------------------
// Computes the sunset time
//----------------------------------------------------------------------------
    private int computeSunset()
    {
        // Same steps as computeSunrise, but T starts from 6 p.m. local mean time (three quarter
        // turns).
        double T = dayOfYear + ((THREE_HALF_PI - longitudeRad)/ TWO_PI); // approximate
        double M = (.017202 * T) - .0574039;  		    // Sun's mean anomaly
        double L = M + .0334405 * Math.sin(M);            // Sun's longitude
        L += 4.93289 + (3.49066e-4) * Math.sin(2 * M);    //   (cont'd)
        while (L < 0) L += TWO_PI;                        // normalize to 0..2*PI
        while (L >= TWO_PI) L -= TWO_PI;
        double quadrants = L / HALF_PI;                   // nudge L off exact quadrant boundaries
        if (quadrants - (int) quadrants == 0) L += 4.84814e-06;
                                                          // calculate sun's right ascension
        double x = Math.sin(L)/ Math.cos(L) * 0.91746d;
        double RA = Math.atan2 (x,1);    //  atan2 for proper quadrant
        //  L in  range 0..2PI
        if ( L > THREE_HALF_PI )                   //   (cont'd)
            RA += TWO_PI;                               //   result range 0..2PI
        else if ( L > HALF_PI )
            RA += PI;

        double sinDec = 0.39782 * Math.sin(L);                  // calculate Sun's declination
        double dec = Math.atan2(sinDec / Math.sqrt(-sinDec * sinDec + 1), 1);

        double cosLocalHour = (SUN_ALTITUDE - Math.sin(dec) * Math.sin(latitudeRad))/
                ( Math.cos(dec) * Math.cos(latitudeRad));    //  (cont'd)

        double y = cosLocalHour / Math.sqrt(-cosLocalHour * cosLocalHour + 1);
        double localHour =  HALF_PI - Math.atan2(y,1);

        double localMeanTime = localHour + RA - (0.0172028 * T) - 1.73364;
        // calculate local time
        double UT = localMeanTime - longitudeRad + utcOffsetRad;
        while (UT < 0) UT += TWO_PI;                //  (cont'd)
        while (UT >= TWO_PI) UT -= TWO_PI;

        double ut = UT * 3.81972;                     // convert radians to hh.mm form
        int h = (int) ut;
        int m = (int)((ut -h) * 60d + 0.5d);
        if (m == 60) { h = (h + 1) % 24; m = 0; }
        return h *100 + m;
    }
}
