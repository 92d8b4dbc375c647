/*
 * Keeps one GPS track per order as GPX text in a tracks folder under the app's files directory and
 * ships it as a zip. writeTrack with a start point resumes recording and posts the header write;
 * addTrackPoint and addWaypoint then append lines to trackN.gpx and pointN.gpx until writeTrack
 * with false, or finishTrack, pauses recording. The posted finish appends the closing document
 * built from the taximeter database rows and the point file, zips and deletes the GPX files, and
 * starts an upload pass. That pass, also run from the handler, uploads every zip in the folder and
 * first closes and zips any leftover GPX files.
 */
package ru.aldera.hivetaxidriverapp.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.provider.Settings;

import com.badoo.mobile.util.WeakHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.uztaxi.driver.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

import retrofit.mime.TypedFile;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

/**
 * Writes GPX tracks and waypoints, archives them and uploads them. Needs access to the database.
 */
public class TrackRecorder {
    /**
     * Absolute path of the tracks directory under the app's files directory; filled on first use
     * by getTracksDir and reused after that.
     */
    private String tracksDirPath;
    /**
     * Queue for the file and upload work posted by writeTrack and uploadPendingTracks.
     */
    private final WeakHandler handler = new WeakHandler();
    /**
     * Set by writeTrack (false on start, true on finish) and by archiveTrack; while true,
     * addTrackPoint and addWaypoint drop their input, so nothing is appended after the track was
     * closed.
     */
    private boolean paused = false;

    private String getTracksDir() {

        if (tracksDirPath == null) {
            tracksDirPath = ServiceLocator.getContext().getFilesDir()
                    .getAbsolutePath() + "/tracks";
        } else {
            return tracksDirPath;
        }
        return tracksDirPath;
    }

    /**
     * Ignores driverId 0. The flag is set right away, not in the posted task, so points arriving
     * before the task runs are already kept or dropped to match the new state.
     */
    public void writeTrack(long driverId, boolean isStartPoint) {
        if (driverId == 0) return;

        paused = !isStartPoint;
        handler.post(new TrackWriteTask(this, driverId, isStartPoint));

    }

    /**
     * On a start point it writes the formatted header line; otherwise it appends the closing
     * document and then archives, zips and uploads the track. Both strings are built on every
     * call, so buildTrackDocument also runs for a start point and, through readFileContents,
     * creates an empty pointN.gpx if it is missing.
     */
    void appendTrackFile(long driverId, boolean isStartPoint) {
        FileWriter fstream = null;
        File directory = new File(getTracksDir());
        String filename = getTracksDir() + "/track" + driverId + ".gpx";

        // The directory may not exist on first use; if mkdir fails, the FileWriter below throws an
        // IOException, which is only logged.
        if (!directory.exists()

        )
            directory.mkdir();
        try {
            fstream = new FileWriter(filename, true);
            String track = String.format(
                    ServiceLocator.getContext().getString(R.string.track_heder),
                    ServiceLocator.getContext().getResources().getString(R.string.app_name),

                    ServiceLocator.getContext().getString(R.string.track_order)
                            + " " + driverId ,

                    ServiceLocator.getContext().getString(
                            R.string.track_callsign)

                            + " "
                            + ServiceLocator.getSettingsStore().deviceToken);

            String track2 = buildTrackDocument(driverId);

            fstream.write((isStartPoint ? track : track2) + "\n");
            fstream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fstream);
        }

        // Archiving runs after the writer is closed even if writing failed, so whatever the track
        // file holds is still zipped.
        if (!isStartPoint) {
            archiveTrack(driverId);
        }
    }

    // Closes the open segment, adds the stored points and the waypoints, and ends the document
    private String buildTrackDocument(long orderId) {
        // readPointFile returns null only on a read error; a missing point file is created empty
        // first.
        String point = readPointFile(orderId);

        // The stored database points become a second trk element placed after the live-recorded
        // segment, followed by the waypoints.
        String track = "</trkseg>\n </trk>\n" + buildTrackHeader(orderId);

        if (point == null)
            track += "</gpx>";
        else
            track += point + "</gpx>";
        return track;
    }

    /**
     * Builds a complete trk element whose name carries the given id and whose description carries
     * the device token as the callsign; its segment holds every row of the taximeter table.
     */
    private String buildTrackHeader(long driverId) {
        String res = "<trk>\n" + "<author>проект "
                + ServiceLocator.getContext().getResources()
                .getString(R.string.app_name)
                + "</author>\n <name>Заказ: " + driverId + "</name>\n <desc>Таксометр - Позывной: "
                + ServiceLocator.getSettingsStore().deviceToken + "</desc>\n <trkseg>";

        String tracks = readTrackPoints();

        res += tracks + "</trkseg>\n </trk>\n";
        return res;
    }

    private String readTrackPoints() {
        // Locks on the same data bridge object that TrackUploadCallback holds while clearing the
        // points, so rows are not cleared in the middle of this read.
        synchronized (App.instance.getDataBridge()) {
            StringBuilder data = new StringBuilder("\n");

            SQLiteDatabase database = App.instance.getDataBridge().getDatabaseSafe();
            // All rows, ordered by the time column; columns are read by position: 1 is the time in
            // millis, 2 and 3 latitude and longitude, 8 the gid, and 9 to 12 fill magvar, speed,
            // pdop and fix.
            Cursor cursor = database.query("tablProgressTaximetr", null, null, null, null, null, "time");

            // An empty table yields just the leading newline, which leaves an empty segment.
            if (cursor.moveToFirst()) {
                do {
                    String time = formatIsoTime(cursor.getLong(1));

                    data.append("<trkpt lat=\"" + cursor.getDouble(2) +
                            "\" lon=\"" + cursor.getDouble(3) + "\">" +
                            "<time>" + time + "</time>" +
                            "<magvar>" + cursor.getString(9) + "</magvar>" +
                            "<speed>" + cursor.getString(10) + "</speed>" +
                            "<pdop>" + cursor.getString(11) + "</pdop>" +
                            "<fix>" + cursor.getString(12) + "</fix>" +
                            "<cmt>gid:" + cursor.getString(8) + ";</cmt>" +
                            "</trkpt>" + "\n");
                } while (cursor.moveToNext());
            }
            cursor.close();
            return data.toString();
        }
    }

    /**
     * Same gating as addTrackPoint, but the coordinates pass through the jitter methods and the
     * line goes to pointN.gpx with the caption and symbol number; buildTrackDocument later splices
     * that file in after the stored track.
     */
    public void addWaypoint(long Id, Location location, String commName, int image) {
        if (Id == 0 || paused) return;
        if (location == null) return;
        String recoText = currentIsoTime();
        appendToPointFile(Id,
                "<wpt lat=\"" + jitteredLatitude(location) + "\" lon=\"" + jitteredLongitude(location) + "\">" +
                        "<time>" + recoText + "</time>" +
                        "<magvar>" + location.getBearing() + "</magvar>" +
                        "<speed>" + location.getSpeed() + "</speed>" +
                        "<pdop>" + location.getAccuracy() + "</pdop>" +
                        "<fix>" + location.getProvider() + "</fix>" +
                        "<cmt>" + commName + "</cmt>" +
                        "<sym>" + image + "</sym>" +
                        "</wpt>");
    }

    /**
     * If the directory is missing and cannot be created, the waypoint is dropped without notice;
     * write errors are only logged.
     */
    private void appendToPointFile(long driverId, String data) {
        FileWriter fstream = null;
        File directory = new File(getTracksDir());
        String filename = directory.toString() + "/point" + driverId + ".gpx";

        if (!directory.exists()) {
            if (!directory.mkdir())
                return;
        }
        try {
            fstream = new FileWriter(filename, true);
            fstream.write(data + "\n");
            fstream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fstream);
        }
    }

    /**
     * Renders epoch millis in the configured time zone as ISO 8601 with the offset and whole
     * seconds.
     */
    private String formatIsoTime(long longTime) {
        DateTimeZone tz = DateTimeZone.forTimeZone(ServiceLocator.getSettingsStore().config.getTimeZone());
        DateTime dateTime = new DateTime(longTime, tz);
        return ISODateTimeFormat.dateTimeNoMillis().print(dateTime);
    }

    /**
     * Timestamps the current moment from the config's clock rather than the system clock, in the
     * configured time zone.
     */
    private String currentIsoTime() {
        AppConfig appConfig = ServiceLocator.getSettingsStore().config;
        long currentTimeMillis = appConfig.getCurrentTimeMillis();
        DateTimeZone tz = DateTimeZone.forTimeZone(appConfig.getTimeZone());
        DateTime dateTime = new DateTime(currentTimeMillis, tz);
        return ISODateTimeFormat.dateTimeNoMillis().print(dateTime);
    }

    // Shifts the coordinate by a random 0.0001..0.002 degrees
    private double jitteredLatitude(Location location) {
        double latitude = location.getLatitude() + ((((int) ((Math.random() * 20)) + 1) / 10000.0));
        // Rounds to 6 decimals half up; the longitude counterpart rounds half even, which differs
        // only on exact ties.
        return new BigDecimal(latitude).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // Shifts the coordinate by a random 0.0001..0.002 degrees
    private double jitteredLongitude(Location location) {
        double longitude = location.getLongitude() + ((((int) ((Math.random() * 20)) + 1) / 10000.0));
        return new BigDecimal(longitude).setScale(6, BigDecimal.ROUND_HALF_EVEN).doubleValue();
    }

    private String readPointFile(long driverId) {
        String fileName = "point" + driverId + ".gpx";
        return readFileContents(fileName);
    }

    /**
     * Makes sure the directory and the file exist, creating a missing file that holds a single
     * newline, then returns every line each followed by a newline, or null if reading fails. A
     * fresh file therefore reads back as one empty line.
     */
    private String readFileContents(String fileName) {
        FileInputStream fis = null;
        File file;
        String tracksdir = getTracksDir();
        File directory = new File(tracksdir);

        if (!directory.exists()) {
            directory.mkdir();
        }

        String fullPath = tracksdir + "/" + fileName;

        if (!(new File(fullPath).exists())) {
            appendLineToFile("", fullPath);
        }
        file = new File(directory.toString(), fileName);

        try {
            fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            fis.close();
            return sb.toString();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            closeQuietly(fis);
        }
        return null;
    }

    /**
     * Ignores id 0, paused recording and null locations. A pointId of zero or less leaves the gid
     * empty, giving gid:; in the comment element, while 42 gives gid:42;. Raw coordinates are
     * written here, unlike waypoints.
     */
    public void addTrackPoint(long driverId, Location location, long pointId) {

        if (driverId == 0 || paused) return;
        if (location == null) return;

        String gId = "";
        String recoText;
        if (pointId > 0)
            gId = gId + pointId;
        recoText = currentIsoTime();
        appendToTrackFile(driverId,
                "<trkpt lat=\"" + location.getLatitude() + "\" lon=\"" + location.getLongitude() + "\">" +
                        "<time>" + recoText + "</time>" +
                        "<magvar>" + location.getBearing() + "</magvar>" +
                        "<speed>" + location.getSpeed() + "</speed>" +
                        "<pdop>" + location.getAccuracy() + "</pdop>" +
                        "<fix>" + location.getProvider() + "</fix>" + "<cmt>gid:" + gId + ";</cmt>" + "</trkpt>");
    }

    /**
     * Drops the point silently if the directory is missing and cannot be created.
     */
    private void appendToTrackFile(long driverId, String data) {
        File directory = new File(getTracksDir());
        String filename = directory.toString() + "/track" + driverId + ".gpx";

        if (!directory.exists()) {
            if (!directory.mkdir())
                return;
        }
        appendLineToFile(data, filename);
    }

    /**
     * Opens in append mode, creating the file if needed, and adds the data plus a newline; an
     * empty string therefore writes just the newline.
     */
    private void appendLineToFile(String data, String filename) {
        FileWriter fstream = null;
        try {
            fstream = new FileWriter(filename, true);
            fstream.write(data + "\n");
            fstream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fstream);
        }
    }

    @SuppressWarnings("resource")
    private void archiveTrack(long driverId) {
        BufferedInputStream origin = null;
        // Pauses again so no point lands in the files while they are being zipped and deleted.
        paused = true;
        FileOutputStream fos = null;
        ZipOutputStream zos = null;
        try {
            File directory = new File(getTracksDir());
            String trackFileName = directory.toString() + "/track" + driverId + ".gpx";
            String pointFileName = directory.toString() + "/point" + driverId + ".gpx";
            String zipFileName = directory.toString() + "/track" + driverId + ".zip";
            origin = new BufferedInputStream(new FileInputStream(trackFileName), 2048);
            fos = new FileOutputStream(zipFileName);
            zos = new ZipOutputStream(new BufferedOutputStream(fos));
            byte data[] = new byte[2048];
            int count;
            ZipEntry zipEntry = new ZipEntry(trackFileName.substring(trackFileName.lastIndexOf("/") + 1));
            zos.putNextEntry(zipEntry);
            while ((count = origin.read(data, 0, 2048)) != -1) {
                zos.write(data, 0, count);
            }
            origin.close();
            zos.close();
            File file = new File(trackFileName);
            if (file.exists()) file.delete();
            file = new File(pointFileName);
            if (file.exists()) file.delete();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(zos);
            new File(getTracksDir(), "track" + driverId + ".zip").delete();
        } finally {
            closeQuietly(origin);
            closeQuietly(zos);
        }
        uploadPendingTracks();
    }


    /**
     * Null-tolerant close that logs instead of throwing; used in finally blocks where a stream may
     * already have been closed.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * idJob is the file-name suffix such as 12.gpx; a missing track file counts as not closed,
     * otherwise the track is closed once it contains the closing gpx tag.
     */
    private boolean isTrackClosed(String idJob) {
        if (!new File(getTracksDir(), "track" + idJob).exists()) return false;
        String contents = readFileContents("track" + idJob);
        return contents != null && contents.contains("</gpx>");
    }

    public void finishTrack(long driverId) {
        writeTrack(driverId, false);
    }

    /**
     * Queues the work only when the directory exists; the pass itself runs later from the handler.
     */
    public synchronized void uploadPendingTracks() {
        File directory = new File(getTracksDir());
        if (directory.exists()) handler.post(new TrackCleanupTask(this, directory));
    }

    /**
     * Zips are uploaded right away; every other file is reduced to its suffix, so a track and
     * point pair maps to one entry. Example: track12.gpx, point12.gpx and track7.zip give the pool
     * {12.gpx} and an upload for order 7.
     */
    void processTrackDirectory(File dir) {
        long taskID = 0;
        HashSet<String> archivePool = new HashSet<String>();
        for (File file : dir.listFiles()) {
            String ext = file.getName();
            if (!ext.endsWith("zip")) {

                // The prefixes track and point are both five characters long, so substring(5)
                // leaves the id with its extension.
                String idJob = ext.substring(5);
                // Both files of a pair are kept: zipStaleTracks closes the track with the points
                // unless it is closed already. The set drops the duplicate suffix.
                archivePool.add(idJob);
            } else {
                // Strips the track prefix and the .zip extension: track7.zip gives 7.
                taskID = Long.parseLong(ext.substring(5, ext.length() - 4));
                uploadTrack2(taskID, file);
            }
        }

        if (archivePool.size() != 0) zipStaleTracks(archivePool);
    }

    /**
     * For each suffix it derives the order id (12.gpx gives 12), closes the track if needed, zips
     * it to trackN.zip, deletes both GPX files and uploads the archive. On an IO error the partial
     * zip is removed and the GPX files stay for a later pass; one failed pair does not stop the
     * rest.
     */
    private void zipStaleTracks(HashSet<String> binFiles) {
        for (String trackFile : binFiles) {
            long taskID = Long.parseLong(trackFile.substring(0, trackFile.length() - 4));
            File directory = new File(getTracksDir());
            String trackName = directory.toString() + "/track" + trackFile;
            String pointsName = directory.toString() + "/point" + trackFile;
            String zipFileName = trackName.replace(".gpx", ".zip");

            FileWriter fstream = null;
            BufferedInputStream origin = null;
            FileOutputStream fos = null;
            ZipOutputStream zos = null;
            try {
                // Append mode creates the track file if only the point file was left, then adds
                // the closing document to it unless it is already closed.
                if (!isTrackClosed(trackFile)) {
                    fstream = new FileWriter(trackName, true);
                    String tracks = buildTrackDocument(taskID);
                    fstream.write(tracks + "\n");
                    fstream.close();
                }

                // At this point the track file exists, either already closed or just created and
                // closed above.
                origin = new BufferedInputStream(new FileInputStream(trackName), 2048);
                fos = new FileOutputStream(zipFileName);
                zos = new ZipOutputStream(new BufferedOutputStream(fos));
                byte data[] = new byte[2048];
                int count;

                ZipEntry zipEntry = new ZipEntry(trackName.substring(trackName.lastIndexOf("/") + 1));
                zos.putNextEntry(zipEntry);
                while ((count = origin.read(data, 0, 2048)) != -1) {
                    zos.write(data, 0, count);
                }
                origin.close();
                zos.close();
                new File(trackName).delete();
                new File(pointsName).delete();
                uploadTrack2(taskID, new File(zipFileName));
            } catch (IOException e) {
                e.printStackTrace();
                closeQuietly(zos);
                new File(zipFileName).delete();
            } finally {
                closeQuietly(fstream);
                closeQuietly(origin);
                closeQuietly(zos);
            }
        }
    }

    /**
     * Sends the zip with the preference store token, the device's Android ID and the order id; the
     * reply goes to TrackUploadCallback, which deletes the file on success.
     */
    private synchronized void uploadTrack2(long orderId, File file) {

        TypedFile typedFile = new TypedFile("application/json; charset=UTF-8", file);
        String androidId = Settings.Secure.getString(ServiceLocator.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        ServiceLocator.getTrackApi()
                .uploadTrack(ServiceLocator.getPreferenceStore().getThisToken(), androidId,
                        orderId, typedFile, new TrackUploadCallback(this, orderId, file));
    }
}
