/*
 * Records two GPX tracks through the session's TrackRecorder while a driver app is at work against
 * the test FleetServer. One track is left unfinished; the other gets a track point and a waypoint
 * and is then finished. The test waits until the server holds an upload for each order and the
 * tracks directory is empty, then unzips each upload and checks its GPX text. upload finds an
 * order's upload among the server's uploads, and unzip reads a single named entry.
 */
package ru.aldera.hivetaxidriverapp.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.gps.LocationTest;

/** Job: an order's GPX track and waypoints, zipped on finish and uploaded; leftovers go with the next upload. */
@RunWith(RobolectricTestRunner.class)
public class TrackRecorderTest {

    @Test
    public void finishedTrackIsZippedUploadedAndDeletedWithLeftovers() throws Exception {
        FleetServer server = AppHost.server();
        AppHost host = LocationTest.driverAtWork(new AppHost(server.hostPort()));
        TrackRecorder recorder = ServiceLocator.getSession();
        File tracks = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tracks");
        // Order ids fall in 900000–900999, depending on System.nanoTime, so separate runs rarely
        // collide. The leftover is order + 1000, so the two ids always differ.
        long order = 900000 + System.nanoTime() % 1000, leftover = order + 1000;

        // A track left over from an order that never finished, with a waypoint of its own.
        recorder.writeTrack(leftover, true);
        recorder.addWaypoint(leftover, LocationTest.at(41.3, 69.2, 5), "drop-off", 3);
        // Running the main looper's queued work lets the leftover's writes go through before the
        // next track starts.
        shadowOf(Looper.getMainLooper()).idle();

        recorder.writeTrack(order, true);
        shadowOf(Looper.getMainLooper()).idle();
        // Geolocation 7 is written into the point's comment as gid:7; which is checked below.
        recorder.addTrackPoint(order, LocationTest.at(41.311, 69.279, 5), 7);
        recorder.addWaypoint(order, LocationTest.at(41.311, 69.279, 5), "pickup", 2);
        recorder.finishTrack(order);
        // Once finished, no more points go into it.
        recorder.addTrackPoint(order, LocationTest.at(41.9, 69.9, 5), 7);

        // Polls for up to 10000 of runUntil's units for three things at once: both uploads have
        // arrived and no file is left in tracks.
        assertTrue(host.runUntil(() -> upload(server, order) != null && upload(server, leftover) != null
                && tracks.list().length == 0, 10000));
        FleetServer.Upload upload = upload(server, order);
        // Each upload is tagged with the device's ANDROID_ID setting.
        assertEquals(android.provider.Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID), upload.deviceId);
        String gpx = unzip(upload.track, "track" + order + ".gpx");
        assertTrue(gpx.contains("<trkpt lat=\"41.311\" lon=\"69.279\">"));
        assertTrue(gpx.contains("<cmt>gid:7;</cmt>"));
        assertTrue(gpx.contains("<cmt>pickup</cmt><sym>2</sym></wpt>"));
        assertTrue(gpx.trim().endsWith("</gpx>"));
        // The point at 41.9, added after finishTrack, must be absent from the GPX.
        assertTrue(!gpx.contains("41.9"));
        // Both files of the leftover go into its upload: the track's header and the waypoint.
        String left = unzip(upload(server, leftover).track, "track" + leftover + ".gpx");
        assertTrue(left.contains("<name>Order " + leftover + "</name>"));
        assertTrue(left.contains("<cmt>drop-off</cmt>"));
        assertTrue(left.trim().endsWith("</gpx>"));
        // Nothing may be left on disk after both uploads: no track file and no waypoint file.
        assertArrayEquals(new String[0], tracks.list());
    }

    /**
     * A linear scan that returns the first upload for the order, or null while none has arrived
     * yet.
     */
    private static FleetServer.Upload upload(FleetServer server, long orderId) {
        for (FleetServer.Upload u : server.uploads()) if (u.orderId == orderId) return u;
        return null;
    }

    /**
     * Reads only the first zip entry and requires its name to match. transferTo copies bytes until
     * the end of that entry, and the text is decoded as UTF-8.
     */
    private static String unzip(File zip, String entry) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry e = in.getNextEntry();
            assertEquals(entry, e.getName());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }
}
