/*
 * Holds server-supplied settings in a concurrent key-to-object map, along with the server's time
 * zone, and turns both into typed values and formatted time strings. Callers fill the map with
 * putValue. Each typed getter reads one key through getFloat, getBoolean or getString, which fall
 * back to a default when the key is absent or holds another type. setServerTime stores the parsed
 * offset zone and sets the App start and end times. getCurrentTimeMillis then reads that end time
 * back for the current-time formatters.
 */
package ru.aldera.hivetaxidriverapp.data;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import ru.aldera.hivetaxidriverapp.App;

public class AppConfig {
    public static int sharedState;
    /**
     * Starts as the device's default zone and is replaced by the zone parsed in setServerTime;
     * most formatters below convert through it.
     */
    private DateTimeZone zone = new DateTime().getZone();
    private long lastSyncTime = 0;
    /**
     * Null values are never stored here, since putValue drops them; a ConcurrentHashMap would
     * reject them anyway.
     */
    private ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();
    private DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser();
    private boolean offsetFixed = false;
    /**
     * When true, getTaximeterIdleInterval reports 0 whatever the stored setting.
     */
    public boolean idleButtonDisabled = false;

    public void clearValues() {
        Log.d("errrconfig", "clear = ");
        this.values.clear();

    }

    public void resetSyncTime() {
        lastSyncTime = 0;
    }

    @SuppressLint("DefaultLocale")
    public static String formatMinutes(int minutes) {
        // Hours are not wrapped at 24: 125 gives "02:05" and 1500 gives "25:00".
        int hours = minutes / 60;
        int mins = minutes % 60;
        return String.format("%02d:%02d", hours, mins);
    }

    public void putValue(String name, final Object value) {
        // A null value leaves any earlier value for the key in place instead of removing it.
        if (value != null) {
            this.values.put(name, value);
        }
    }

    public boolean isConfigured() {
    	return true;
    }

    public boolean isDriverPlansEnabled() {
        return getBoolean("config.name.driver_plans_enabled", false);
    }

    public boolean isDestinationCorrectionOffer() {
        return getBoolean("config.name.driver_destination_correction_offer", false);
    }

    public int getOrderFinishRadius() {
        // A missing or non-numeric setting yields 99999; the float is truncated, so 150.9 gives
        // 150.
        return (int) getFloat("config.name.driver_order_finish_radius", 99999);
    }

    public boolean isAllowUnbookOrder() {
        return getBoolean("config.name.driver_allow_unbook_order", false);
    }

    public int getWaitingBeforeRejectSeconds() {
        // The stored value is in minutes: 1.5 gives 90 seconds, and a missing setting gives 0.
        return (int) (getFloat("config.name.driver_waiting_before_reject_from_order", 0) * 60);
    }

    public int getAllowClientCallMode() {
        String v = getString("config.name.allow_driver_client_call", "disabled");
        // Unknown strings fall into the same mode 1 as "disabled" and a missing key.
        if (v.equals("disabled")) {
            return 1;
        } else if (v.equals("enabled_from_server")) {
            return 2;
        } else if (v.equals("enabled_from_driver")) {
            return 3;
        } else {
            return 1;
        }
    }

    public int getOrderNotificationMode() {
        String v = getString("config.name.driver.order_notification", "driver_config");
        if (v.equals("disabled")) {
            return 0;
        } else if (v.equals("enabled")) {
            return 1;
        } else {
            // Any other string, including the default "driver_config" used when the key is
            // missing, gives mode 2.
            return 2;
        }
    }

    public String getDispatcherCallMode() {
        String v = getString("config.name.allow_driver_call_to_dispatcher", "disabled");
        // Three outcomes: an empty string for "enabled_request", null for "disabled" or a missing
        // key, and otherwise the raw setting string itself.
        if (v.equals("enabled_request")) {
            return "";
        } else if (v.equals("disabled")) {
            return null;
        } else {
            return v;
        }
    }
    
    public OrderCostChangeMode getChangeOrderCostMode() {
    	String v = getString("config.name.allow_change_order_cost_by_taximeter", "disabled");
    	if (v.equals("disabled")) {
    		return OrderCostChangeMode.NO;
    	}
    	else if (v.equals("enabled_to_more")) {
    		return OrderCostChangeMode.ONLY_MORE;
    	}
    	else if (v.equals("enabled_to_less")) {
    		return OrderCostChangeMode.ONLY_LESS;
    	}
    	// A missing key counts as "disabled" (NO), but any unrecognised value gives YES.
    	return OrderCostChangeMode.YES;
    }

    public float getMaxDistanceForWaiting() {
        return getFloat("config.name.max_distance_for_set_state_waiting", 0);
    }

    public int getTaximeterIdleInterval() {
        return idleButtonDisabled ? 0 : (int) getFloat("config.name.driver_taximeter_idletime_button_safe_interval", 0);
    }

    private float getFloat(String key, float defaultValue) {
        Object v = values.get(key);
        // Any Number subtype is accepted, so integer and double settings both read as float; a
        // value of another type, such as a numeric string, returns the default.
        if (v instanceof Number) {
            return ((Number) v).floatValue();
        }
        return defaultValue;
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        Object v = values.get(key);
        if (v instanceof Boolean) {
            return (boolean)v;
        }
        return defaultValue;
    }

    private String getString(String key, String defaultValue) {
        Object v = values.get(key);
        if (v instanceof String) {
            return v.toString();
        }
        return defaultValue;
    }

    public long getCurrentTimeMillis() {
        return App.instance.getEndTime();
    }

    public void setServerTime(String str) {
        // withOffsetParsed keeps the offset written in the string, so the zone becomes a fixed
        // offset such as +05:30 rather than the device zone.
        DateTime dt = parser.withOffsetParsed().parseDateTime(str);
        zone = dt.getZone();
    	    	
    	long millis = dt.getMillis();
    	// Start and end times are set to the same instant; getCurrentTimeMillis reads the end time
    	// back.
    	App.instance.setStartTime(millis);
    	App.instance.setEndTime(millis);
    }

    public String getRfc822Time() {
        DateFormat format = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        if (zone != null) {
            format.setTimeZone(zone.toTimeZone());
        }
        String ts = format.format(getCurrentTimeMillis());
        // Z gives an offset like "+0530", which is kept as is.
        return ts;
    }

    public String getIsoTime() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.ENGLISH);
        if (zone != null) {
            format.setTimeZone(zone.toTimeZone());
        }
        String ts = format.format(getCurrentTimeMillis());
        // ZZZ gives "+0530", and this rewrite turns it into "+05:30".
        return ts.substring(0, ts.length() - 2) + ":" + ts.substring(ts.length() - 2);
    }

    public String formatTimeOfDay(long millis) {
        DateFormat format = new SimpleDateFormat("HH:mm:ss");
        if (zone != null) {
            format.setTimeZone(zone.toTimeZone());
        }
        // 0 is treated as no time and yields null, whereas formatDayMonthTime and
        // getCurrentDayMonthTime return "--" for it.
        if (millis == 0) {
            return null;
        }
        return format.format(millis);
    }

    public String formatDayMonthTime(long millis) {
        DateFormat format = new SimpleDateFormat("dd MMM HH:mm:ss");
        if (zone != null) {
            format.setTimeZone(zone.toTimeZone());
        }
        if (millis == 0) {
            return "--";
        }
        return format.format(millis);
    }

    public String getCurrentDayMonthTime() {
        DateFormat format = new SimpleDateFormat("dd MMM HH:mm:ss");
        if (zone != null) {
            format.setTimeZone(zone.toTimeZone());
        }
        long millis = getCurrentTimeMillis();
        if (millis == 0) {
            return "--";
        }
        return format.format(millis);
    }

    @SuppressLint("DefaultLocale")
    public String formatHourMinute(DateTime dateTime) {
    	GregorianCalendar calendar = new GregorianCalendar();
        if (zone != null) {
            // The stored zone only acts as a switch here: when it is set, the calendar takes the
            // zone carried by the DateTime argument itself, otherwise it stays in the device's
            // default zone.
            calendar.setTimeZone(dateTime.getZone().toTimeZone());
        }
        calendar.setTimeInMillis(dateTime.getMillis());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return String.format("%02d:%02d", hour,minute);
    }

    public DateTime parseDateTime2(String str) {
        // Same parse as setServerTime, but the stored zone and the App times are left untouched.
        return parser.withOffsetParsed().parseDateTime(str);
    }

    @SuppressLint("DefaultLocale")
    public String formatDateTimeShort(DateTime dateTime) {
        GregorianCalendar calendar = new GregorianCalendar();
        if (zone != null) {
            calendar.setTimeZone(dateTime.getZone().toTimeZone());
        }
        calendar.setTimeInMillis(dateTime.getMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("MMM",Locale.getDefault());
        Date date = new Date();
        date.setTime(dateTime.getMillis());
        String dateFormatted = formatter.format(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // For day 5, month text "Mar" and 9:07 this gives "5 Mar 09:07"; the day is not
        // zero-padded while hour and minute are.
        return String.format("%d %s %02d:%02d",day,dateFormatted,hour,minute);
    }

    public TimeZone getTimeZone() {
        return zone.toTimeZone();
    }
}
