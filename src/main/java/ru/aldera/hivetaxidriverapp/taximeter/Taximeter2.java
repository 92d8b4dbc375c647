/*
 * Keeps a running fare meter as a time-ordered list of points: GPS fixes, tariff points and mode
 * markers (kind 1 wait start, 2 wait end, 3 pause start, 4 pause end). applyTariffAt starts a
 * fresh meter, while a restore first feeds each stored key to matches and then calls isRunning,
 * which merges stored locations with the saved markers. Bus location events reach onLocation, and
 * mode changes arrive through setActive, pause and changeFare, each appending a point that
 * addPoint also persists. calculate replays the whole list into a chain of TripState objects and
 * returns a TariffCalculation; M_state is shared by all of these, and state 0 makes several entry
 * points return at once.
 */
package ru.aldera.hivetaxidriverapp.taximeter;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.hardware.SensorManager;
import android.location.Location;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAccuracySensor;
import ru.aldera.hivetaxidriverapp.bus.BusGPSGoodLocation;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.sensor.MotionSensor;
import ru.aldera.hivetaxidriverapp.util.DeviceInfo;

/**
 * Stateful taximeter
 */
public class Taximeter2 extends TariffRunner {

	/**
	 * Tariff applied to new points; changeFare replaces it with the merged tariff, and isRunning
	 * seeds the restored list with it.
	 */
	private ClassicTariff m_tariff;
	/**
	 * Meter start in milliseconds, set by applyTariffAt or by the restored "start" key in matches;
	 * calculate measures elapsed time from it and loadPoints reads only rows at or after it.
	 */
	private long m_taxometrStartTimeMs;
	// raw positional data
	private final ArrayList<GpsPoint> M_points;
	// events copied into each calculation
	private final ArrayList<Object> M_events;

	// saved points restored from preferences
	private ArrayList<GpsPoint> m_startList = new ArrayList<>();
	// when entering mode 3 (waiting), the current time is recorded; used with the grace period
	private long M_stateChangeTime = 0;
	// position where waiting began; moving far from it ends waiting
	private GpsPoint m_moveStartPoint;
	// most recently received location point
	private GpsPoint m_lastLocationPoint;
    /**
     * Created lazily by applyTariffAt or isRunning; trimPoints reads isStill to drop intermediate
     * fixes while the device is moving.
     */
    private MotionSensor m_motionSensor;

	// set while a calculation is in progress
	private boolean m_calculating = false;
	// set once a calculation has completed
	private boolean M_calculated = false;
	// when set, the next recalculation starts waiting mode
	public boolean m_restoreRequested = false;
	// transient driving state
	private int M_state = 0;

	/**
	 * Both lists start empty; applyTariffAt or isRunning seeds them with a first tariff point
	 * before any other call adds to them.
	 */
	public Taximeter2(ClassicTariff tariff) {
		M_points = new ArrayList<>();
		M_events = new ArrayList<>();
		this.m_tariff = tariff;
	}

	/**
	 * Returns the label field inherited from TariffRunner; the label is both the manager's key and
	 * the source of the taximeter number.
	 */
	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Labels ending in "Cont" mark a continuation meter, which prices with the secondary tariff
	 * and skips local point storage, track and waypoint writes.
	 */
	private boolean isContinuous() {
		return getLabel().endsWith("Cont");
	}

	/**
	 * Starts a fresh meter at time t: the list is reset to a single tariff point at t and the
	 * state becomes driving (2). Only ClassicTariff is accepted; anything else throws.
	 */
	@Override
	public synchronized void applyTariffAt(Tariff fare, long t) {
		if (!(fare instanceof ClassicTariff)) {
			throw new RuntimeException("wrong fare");
		}

		// The motion sensor is created and started only once per meter and reused on later
		// restarts.
		if (m_motionSensor == null) {
			m_motionSensor = new MotionSensor();
			m_motionSensor.start();
		}

		this.m_tariff = (ClassicTariff) fare;
		m_taxometrStartTimeMs = t;
		M_state = 2; // driving

		GpsPoint F = new GpsPoint(m_tariff, m_taxometrStartTimeMs);
		M_points.clear();
		M_points.add(F);
		M_events.clear();

		// Persisting the start time lets matches restore m_taxometrStartTimeMs after a process
		// restart.
		TaximeterManager.getInstance().saveValue(label, "start",
				"" + this.m_taxometrStartTimeMs);

		// Registration makes onNewLocation and onBusAccuracySensor receive bus events from now on.
		App.instance.getBus().register(this);

		if (!isContinuous()) {

			// Stored points of a previous run are removed, so loadPoints after a restart sees only
			// this trip.
			flushStorage();

			// The start fix is stored only when a location is known; the waypoint below is added
			// even when it is null.
			Location location = ServiceLocator.getLocation();
			if (location != null) {
				saveLocation(m_taxometrStartTimeMs, location.getLatitude(), location.getLongitude(),
								label, String.valueOf(getTaximeterNumber()),
								String.valueOf(m_tariff.getStartTime()), String.valueOf(location.getBearing()),
								String.valueOf(location.getSpeed()), String.valueOf(location.getAccuracy()),
								location.getProvider());
			}
			ServiceLocator.getSession().writeTrack(getTaximeterNumber(), true);
			ServiceLocator.getSession()
								.addWaypoint(getTaximeterNumber(), location,
												"старт таксометра:\n" + DeviceInfo.buildDeviceReport(), 0);
			// Goes through addPoint, so its timestamp is moved past the last point if needed and,
			// having a non-zero kind, it is persisted as an spoint key.
			addPoint(new GpsPoint(App.instance.getEndTime() + 500, 25));

		}

	}

	/**
	 * Clears every stored taximeter point under the data bridge lock; continuation meters leave
	 * storage untouched.
	 */
	private void flushStorage() {
		if (!isContinuous()) {
			synchronized (App.instance.getDataBridge()) {
				App.instance.getDataBridge().clearTaximeterPoints();
			}
		}
	}

	/**
	 * Unregistering and setting state 0 make location events, changeFare and createRide ignore
	 * this meter; remove2 then drops its persisted keys and its registry entry.
	 */
	@Override
	public synchronized void stop() {
		App.instance.getBus().unregister(this);

        if (m_motionSensor != null) {
            m_motionSensor.stop();
        }

        M_state = 0;
		TaximeterManager.getInstance().remove2(label);
	}

	/**
	 * Restores a meter after matches has filled m_taxometrStartTimeMs and m_startList from stored
	 * keys, rebuilding the point list, M_stateChangeTime and M_state, then returns true.
	 */
	@Override
	public synchronized boolean isRunning() {

		App.instance.getBus().register(this);

        if (m_motionSensor == null) {
            m_motionSensor = new MotionSensor();
            m_motionSensor.start();
        }

		if (!isContinuous()) {
			ServiceLocator.getSession().addWaypoint(getTaximeterNumber(), ServiceLocator.getLocation(), "рестарт таксометра (восстановление)", 1);
		}

		// The first point carries the current tariff, so calculate has a tariff and segment from
		// the start.
		GpsPoint F = new GpsPoint(m_tariff, m_taxometrStartTimeMs);

		// initialize taximeter with the actual tariff
		M_points.clear();
		M_points.add(F);
		M_events.clear();

		// Saved markers must be in time order because loadPoints merges them with time-ordered
		// database rows.
		if (m_startList.size() > 1) {
			Collections.sort(m_startList, new PointComparator(this));
		}

		int lastPointType;

		// Example of the merge: markers at 100 and 300 with stored fixes at 50, 200 and 400 give
		// the order 50, 100, 200, 300, 400.
		synchronized (App.instance.getDataBridge()) {
			// device storage
			lastPointType = loadPoints(0);
		}

		// saved points not yet merged with the stored locations
		for (GpsPoint p : m_startList) {
			// Markers later than the last stored fix are applied here, after all locations.
			lastPointType = applyPoint(lastPointType, p);
		}

		// The kind of the last marker picks the mode: a wait start (1) resumes waiting, a pause
		// start (3) resumes the pause, and a wait end, pause end or no marker resumes driving.
		if (lastPointType == 1) {
			M_state = 3; // waiting
		} else if (lastPointType == 3) {
			M_state = 4; // paused
		} else {
			M_state = 2; // driving
		}

		// The restore list is released once merged, since it serves only this one restore.
		m_startList.clear();
		m_startList = null;

		return true;
	}

	/**
	 * Reads stored fixes at or after the start time in time order and, before adding each, applies
	 * every saved marker whose timestamp is not later; returns the kind of the last marker
	 * applied, or the incoming value if none was.
	 */
	private int loadPoints(int lastPointType) {
		Cursor C = App.instance.getDataBridge().getDatabaseSafe().query("tablProgressTaximetr",
						new String[] {"time", "lat", "lon"}, "time >= " + m_taxometrStartTimeMs, null, null, null,
						"time");

		if (C.moveToFirst()) {
			do {
				LocationSample L = new LocationSample(C.getLong(0), C.getDouble(1), C.getDouble(2));
				GpsPoint F = new GpsPoint(L);
				while (m_startList.size() != 0 && m_startList.get(0).timestamp <= F.timestamp) {
					lastPointType = applyPoint(lastPointType, m_startList.get(0));
					m_startList.remove(0);
					m_startList.trimToSize();
				}
				M_points.add(F);
			} while (C.moveToNext());
		}
		C.close();
		return lastPointType;
	}

	/**
	 * Only markers and tariff points enter the list; a restored point with kind 0 and no tariff is
	 * dropped. A wait start marker (1) also restores M_stateChangeTime, so the grace period is
	 * measured from the original wait start.
	 */
	private int applyPoint(int lastPointType, GpsPoint p) {

		if (p.kind != 0 || p.tariff != null) {
			M_points.add(p);
		}

		if (p.kind != 0) {
			lastPointType = p.kind;
		}

		if (p.kind == 1) {
			M_stateChangeTime = p.timestamp;
		}
		return lastPointType;
	}

    /**
     * Logs a waypoint describing the accuracy reported by the motion sensor; values outside the
     * four listed leave only the prefix. Continuation meters and null events log nothing.
     */
    @Subscribe
    public void onBusAccuracySensor(BusAccuracySensor busAccuracySensor) {
        String info = "Датчик ускорения/движения: ";

        if (!isContinuous()) {

            if (busAccuracySensor != null) {
                switch (busAccuracySensor.accuracy) {
                    case SensorManager.SENSOR_STATUS_ACCURACY_HIGH: {
                        info += "высокая точность";
                        break;
                    }

                    case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM: {
                        info += "допустимая точность";
                        break;
                    }

                    case SensorManager.SENSOR_STATUS_ACCURACY_LOW: {
                        info += "откл., низкая точность";
                        break;
                    }

                    case SensorManager.SENSOR_STATUS_UNRELIABLE: {
                        info += "откл., требуется калибровка";
                        break;
                    }

                    default:
                        break;
                }

                ServiceLocator.getSession().addWaypoint(getTaximeterNumber(), ServiceLocator.getLocation(), info, 2);

            }
        }

    }

	/**
	 * это мульти-поточная функция. Когда программа получает информацию о новом положении, она отправляет здесь
	 * в новом потоке для расчёта нового состояния таксометра
	 * 
	 */
	@Subscribe
	public void onNewLocation(BusGPSLocation location) {
		// Null events and events for a stopped meter (state 0) are dropped before any thread is
		// started.
		if (location == null || location.location == null) {
			return;
		}

		if (M_state == 0) {
			return;
		}

		new LocationThread(this, location).start();
	}

	/**
	 * Appends one fix to the point list, stores it for non-continuation meters, lets trimPoints
	 * drop an intermediate fix, and ends waiting once the car has moved far from where waiting
	 * began.
	 */
	public synchronized void onLocation(Location __location) {

		if (M_state == 0) {
			return;
		}

		// The track point is sent only when the file store reports a recent GPS point for this
		// label.
		boolean locationRecorded = ServiceLocator.getFileStore().hasRecentGpsPoint(label);

		if (!isContinuous() && __location != null) {

			if (locationRecorded) {

				ServiceLocator.getSession().addTrackPoint(getTaximeterNumber(), __location, m_tariff.getStartTime());

			}

		}

		GpsPoint currentLocationPoint = new GpsPoint(__location);
		GpsPoint lastLocationPoint = getLastPoint();
		// Timestamps are kept strictly increasing: a fix at 1000 after a point at 1000 becomes
		// 1001, so each point has a distinct timestamp for truncateDb and saved keys, and the gap
		// to the previous point is never negative.
		if (currentLocationPoint.timestamp <= lastLocationPoint.timestamp) {
			// fake timestamp = (last point date) + 1 ms
			currentLocationPoint.timestamp = lastLocationPoint.timestamp + 1;
		}

		m_lastLocationPoint = currentLocationPoint;

		M_points.add(currentLocationPoint);

		if (!isContinuous()) {

			saveLocation(currentLocationPoint.timestamp, currentLocationPoint.latitude,
							currentLocationPoint.longitude, label,
							String.valueOf(getTaximeterNumber()),
							String.valueOf(m_tariff.getStartTime()), String.valueOf(currentLocationPoint.bearing),
							String.valueOf(currentLocationPoint.speed), String.valueOf(currentLocationPoint.accuracy),
							currentLocationPoint.provider);
		}

        // необходимо сразу отправлять на активити получение хорошего местоположения
        App.instance.getBus().post(new BusGPSGoodLocation(__location));

        // Trimming runs after the new fix is added, so the point it removes is the one before it.
        trimPoints(currentLocationPoint, lastLocationPoint);

		// In waiting mode the first fix sets the reference point; a later fix more than 100.0 away
		// by distanceTo leaves waiting through resumeOrStop(false).
		if (M_state == 3) {

			// How far was it:
			if (m_moveStartPoint == null)
				m_moveStartPoint = m_lastLocationPoint;
			else if (m_moveStartPoint.distanceTo(m_lastLocationPoint) > 100.0F) {

				resumeOrStop(false);
			}
		}

	}

	/**
	 * Not empty once the meter is running, because applyTariffAt and isRunning seed the list with
	 * a tariff point.
	 */
	private GpsPoint getLastPoint() {
		return M_points.get(M_points.size() - 1);
	}

	/**
	 * Removes the second-to-last point when neither it nor the previous point carries a tariff
	 * and the device is moving or the previous point is an outlier.
	 * 
	 * @param currentLocationPoint - текущая точка
	 * @param lastLocationPoint - предыдущая точка
	 */
	private void trimPoints(GpsPoint currentLocationPoint, GpsPoint lastLocationPoint) {
		// More than three points are required and tariffed points are never removed, so tariff
		// changes stay in the list. The removed point's stored row is deleted too, keeping storage
		// in step with memory for a later restore.
		if (M_points.size() > 3 && !lastLocationPoint.isTariffed() && !M_points.get(M_points.size() - 2).isTariffed()
						&& ((m_motionSensor != null && !m_motionSensor.isStill()) || lastLocationPoint.isOutlier(currentLocationPoint))) {
			GpsPoint P = M_points.remove(M_points.size() - 2);
			M_points.trimToSize();
			if (!isContinuous()) {
				truncateDb(P.timestamp);
			}
		}
	}

	/**
	 * Deletes the stored point with this timestamp under the data bridge lock shared with the
	 * other storage calls.
	 */
	private void truncateDb(long timestamp) {
		synchronized (App.instance.getDataBridge()) {
			// clean up buffer
			App.instance.getDataBridge().deleteTaximeterPoint(timestamp);
		}
	}

	/**
	 * Writes one stored point; callers pass the label as the tariff argument and the taximeter
	 * number and tariff start time as the two ids.
	 */
	private synchronized void saveLocation(long time, double latitude, double longitude, String tariff, String id1,
					String id2, String heading, String speed, String accuracy, String propagation) {
		synchronized (App.instance.getDataBridge()) {
			App.instance.getDataBridge().insertTaximeterPoint(time, latitude, longitude, tariff, id1, id2, heading, speed,
							accuracy, propagation);
		}
	}

	// the second word of the label is the taximeter number
	private long getTaximeterNumber() {
		// Requires a label whose second space-separated word is a number, for example "Meter 5"
		// gives 5; otherwise parsing throws.
		return Long.parseLong(label.split(" ")[1]);
	}

	/**
	 * Runs the tariff change on a FareChangeThread, which calls changeFare with the app's current
	 * time.
	 */
	@Override
	public void applyTariff(Tariff tariff) {
		new FareChangeThread(this, tariff).start();
	}

	/*
	 * Изменение тарифа производится на текущее время
	 */
	synchronized void changeFare(ClassicTariff tariff, long t) {
		// A stopped meter ignores tariff changes.
		if (M_state == 0) {
			return;
		}
		// Each tariffed point in turn overlays its core onto a copy of the new tariff, so the
		// result carries the core of the last tariffed point in the list.
		for (GpsPoint F : M_points) {
			if (F.tariff != null) {
				ClassicTariff copy = new ClassicTariff(tariff);
				copy.copyCore(F.tariff);
				tariff = copy; // так тут будет переданный тариф плюс зоны предыдущего тарифа
			}
		}

		// The tariff point is persisted by addPoint as a fare key, so a restore replays the
		// change.
		addPoint(new GpsPoint(tariff, t));
		if (!isContinuous()) {
			ServiceLocator.getSession().addWaypoint(getTaximeterNumber(), ServiceLocator.getLocation(),
							"изменение/установка геозоны/тарифа", 2);
		}

		this.m_tariff = tariff;
	}

	/**
	 * Returns null while stopped or while a calculation runs. After the first completed
	 * calculation it computes synchronously; before that it starts a TariffCalcThread and returns
	 * null, so the first result never reaches this caller.
	 */
	@Override
	public TariffCalculation createRide(TripFare F) {

		if (M_state == 0) {
			return null;
		}
		if (m_calculating) {
			return null;
		}

		if (M_calculated) {
			return calculate(F, App.instance.getStartTime());
		} else { // if it hasn't been once calculated before
			if (App.instance.getStartTime() == 0) {
				return null;
			}
			new TariffCalcThread(this, F).start();
			return null;
		}
	}

	public synchronized TariffCalculation calculate(TripFare F, long t) {

		// Continuation meters price with the secondary tariff; without a working tariff nothing is
		// computed and both flags keep their values.
		WS_TariffDTO workingTariff = isContinuous() ? F.secondaryTariff : F.primaryTariff;

		if (workingTariff == null) {
			return null;
		}

		m_calculating = true;

		TariffCalculation C;

		try {
			C = new TariffCalculation(m_taxometrStartTimeMs, t);

			// The idle interval setting is in seconds. Example: 180 gives 180000 ms; waiting that
			// began 60000 ms ago is still inside it, so the calculation is cancelled with 120000
			// ms left in startTime.
			long gracePeriod = ServiceLocator.getSettingsStore().config.getTaximeterIdleInterval() * 1000L;
			boolean compProhibited = t - M_stateChangeTime <= gracePeriod;

			if (M_state == 3 && compProhibited) {
				C.cancelled = true;
				C.startTime = gracePeriod - (t - M_stateChangeTime);
			}

			// pendingCount carries the current M_state (0, 2, 3 or 4) to the caller.
			C.pendingCount = M_state;

			int pointsSinceCount = M_points.size();
			long waitStart = 0;
			// state of previous point
			TripState prevTS = null;
			ClassicTariff autoTariff = null;
			GpsPoint prevPoint = null;
			TariffSegment prevTariffSegment = null;
			int extraTimeSum = 0;
			// 0 - driving, 1 - waiting, 2 - paused
			int waitMode = 0;

			// Replays every point in order, chaining each TripState to the previous one with the
			// time and distance between the two points and the mode and tariff in force before
			// this point.
			for (int i = 0; i < pointsSinceCount; i++) {

				GpsPoint currentPoint = M_points.get(i);
				if (prevTariffSegment == null && currentPoint.tariff != null) {
					prevTariffSegment = C.getOrCreateSegment(currentPoint.tariff.getStartTime());
				}

				// counters of an earlier calculation for the same order are reused
				FareCounters prevTariffCalc;
				// Cached counters are reused only for the same order, identified by its creation
				// time.
				if (currentPoint.tripState != null && currentPoint.tripState.orderId == F.createdMillis) {
					prevTariffCalc = currentPoint.tripState.result;
				} else {
					prevTariffCalc = null;
				}

				if (prevPoint == null) {
					currentPoint.tripState = new TripState(F, workingTariff);
				} else {
					// Points after the wait start are flagged while the grace period still runs.
					boolean waitActive = compProhibited && currentPoint.timestamp > M_stateChangeTime;
					currentPoint.tripState = new TripState(prevTS, currentPoint.millisTo(prevPoint),
									currentPoint.distanceTo(prevPoint), autoTariff, waitMode,
									prevTariffSegment, prevTariffCalc, waitActive, this);
				}

				// Marker kinds switch the mode for the following points: 1 starts waiting, 2 ends
				// it, 3 starts a pause and 4 ends it. Example: a pause from 10000 to 25000 adds
				// 15000 to extraTimeSum.
				switch (currentPoint.kind) {
					case 1:
						waitMode = 1;
						break;

					case 4:
						extraTimeSum = (int) (extraTimeSum + (currentPoint.timestamp - waitStart));
						// falls through
					case 2:
						waitMode = 0;
						break;

					case 3:
						waitStart = currentPoint.timestamp;
						waitMode = 2;
						break;

					default:
						break;
				}

				prevTS = currentPoint.tripState;

				// A tariff point switches the tariff and segment used from the next point on;
				// segments are keyed by tariff start time.
				if (currentPoint.tariff != null) {
					autoTariff = currentPoint.tariff;
					prevTariffSegment = C.getOrCreateSegment(autoTariff.getStartTime());
				}

				// clearing 201th event back, to minimize memory usage
				if (i >= 200) {
                    // Bounds memory: a point 200 places back was already chained into later states
                    // during this pass and is not read again in it.
                    M_points.get(i - 200).tripState.result.clear();
                }

				prevPoint = currentPoint;
			}

			// Covers the time from the last point to t with a zero-distance step, so the totals
			// reach t even without a new fix.
			long secsPassedSinceLastPoint = t - m_taxometrStartTimeMs - prevTS.elapsedTime;

			// since the last point is skipped over, let's add another pseudopoint
			TripState R6 = new TripState(prevTS, secsPassedSinceLastPoint, 0f, autoTariff, waitMode, prevTariffSegment,
							null, compProhibited, this);

			// while paused, the time since the pause began counts too
			int extraTime = waitMode == 2 ? (int) (extraTimeSum + (t - waitStart)) : extraTimeSum;

			// When paused, the running pause counts too: with 15000 accumulated, a pause started
			// at 40000 and t at 50000, sequence becomes 25000.
			C.config = R6;
			C.sequence = extraTime;
			C.baseCost = autoTariff.freeDistance;
			C.extras = new ArrayList<>(M_events);
			C.summary = autoTariff;
			C.currentCheck = F.tariffCheck;
			C.previousCheck = F.lastCheck;

			C.useSecondary = F.useContinuation;

			C.tariffDto = F.primaryTariff;
			C.tariff = F.tariff;

			C.paid = F.isMinimalFare();
			C.fsmState = R6.result.state;

			// A frozen result discards every cached counter and recomputes from scratch; a pending
			// restore request first starts waiting mode so the rerun includes it.
			if (R6.result.frozen) {
				if (m_restoreRequested) {
					m_restoreRequested = false;
					startWaitingMode();
				}

				for (GpsPoint p : M_points) {
					if (p.tripState != null) {
						p.tripState.result = null;
					}
				}

				return calculate(F, t);
			} else {
				// Only an unfrozen result gets its costs accumulated.
				TaximeterFactory.accumulateCosts(C);
			}
		} finally {
			// Runs on every exit, including exceptions, so createRide is not left blocked and
			// later calls compute synchronously.
			m_calculating = false;
			M_calculated = true;
		}

		return C;
	}

	@SuppressLint("DefaultLocale")
	private void addPoint(GpsPoint p) {
		// Forces the new point after the last one, as onLocation does. Markers are saved as
		// "spoint <ts>" holding the kind and tariff points as "fare <ts>" holding Gson JSON;
		// matches parses exactly these keys back.
		GpsPoint last = getLastPoint();
		if (p.timestamp <= last.timestamp) {
			p.timestamp = last.timestamp + 1;
		}
		M_points.add(p);
		if (p.kind != 0) {
			String key = String.format("spoint %d", p.timestamp);
			String obj = String.format("%d", p.kind);
			TaximeterManager.getInstance().saveValue(label, key, obj);
		} else if (p.tariff != null) {
			String key = String.format("fare %d", p.timestamp);
			String obj = new Gson().toJson(p.tariff);
			TaximeterManager.getInstance().saveValue(label, key, obj);
		}
	}

	/**
	 * Used for every mode switch in resumeOrStop and pause; applyTariffAt, isRunning and stop
	 * assign M_state directly and leave the flag alone.
	 */
	private void setState(int newState) {
		// Every state change clears the idleButtonDisabled flag that startWaitingMode() sets.
		ServiceLocator.getSettingsStore().config.idleButtonDisabled = false;

		M_state = newState;
	}

	/**
	 * Runs only with auto-wait enabled. It backdates the wait start by 300 ms, replaces the latest
	 * wait start marker with one at the current time and disables the idle button, without
	 * changing M_state.
	 */
	private void startWaitingMode() {
		if (!App.instance.settings.autoWaitEnabled) {
			return;
		}
		ServiceLocator.getSettingsStore().config.idleButtonDisabled = true;

		M_stateChangeTime = App.instance.getStartTime() - 300L;

		clearWaitFlags();

		addStartMarker();
	}

	/**
	 * Ignored until the first calculation has completed.
	 */
	@Override
	public void setActive(boolean bActive) {
		if (M_calculated) {
			resumeOrStop(bActive);
		}
	}

	/**
	 * Переход из режима стоя в режим движения и обратно
	 */
	private synchronized void resumeOrStop(boolean bActive) {
		// Turning active while paused first ends the pause, which leaves the meter driving, so the
		// branch below then starts waiting.
		if (bActive && M_state == 4) {
			pause(false);
		}

		long mt = App.instance.getStartTime();
		// From driving: a wait start marker is added, the current fix becomes the reference for
		// the 100.0 move check, and waiting begins.
		if (M_state == 2) {

			if (!isContinuous()) {
				ServiceLocator.getSession()
								.addWaypoint(getTaximeterNumber(), ServiceLocator.getLocation(), "включен простой", 4);
			}

			addStartMarker();

			m_moveStartPoint = m_lastLocationPoint;

			M_stateChangeTime = mt;

			// старт считать время стоянки
			setState(3);

		} else if (M_state == 3) {

			// From waiting: if the grace period has passed, a wait end marker (2) closes the wait;
			// otherwise the wait start marker is removed so the short stop leaves no trace.
			// Example: with 180000 ms grace, leaving after 60000 ms removes the marker.
			long gracePeriod = ServiceLocator.getSettingsStore().config.getTaximeterIdleInterval() * 1000L;
			if ((mt - M_stateChangeTime) > gracePeriod) {
				addPoint(new GpsPoint(mt, 2));

				if (!isContinuous()) {
					ServiceLocator.getSession()
						.addWaypoint(getTaximeterNumber(), ServiceLocator.getLocation(), "простой отключен", 5);
				}
			} else {
				clearWaitFlags();
			}

			// переключение в режим езды
			setState(2);
		}
	}

	/**
	 * Places a wait start marker (1) at the current app time.
	 */
	private void addStartMarker() {
		long mt = App.instance.getStartTime();
		addPoint(new GpsPoint(mt, 1));
	}

	/**
	 * Walks back from the newest point dropping each cached TripState, then turns the latest wait
	 * start marker into a plain point and removes its saved key; without such a marker every
	 * cached state is dropped.
	 */
	private void clearWaitFlags() {

		for (int i = M_points.size() - 1; i >= 0; i--) {
			GpsPoint p = M_points.get(i);
			p.tripState = null;
			if (p.kind == 1) {
				p.kind = 0;
				TaximeterManager.getInstance().removeValue(label, "spoint " + p.timestamp);
				break;
			}
		}
	}

	/**
	 * Toggles the pause: driving adds a pause start marker (3) and goes to state 4; paused adds a
	 * pause end marker (4) and returns to driving. With bActive, a waiting meter first leaves
	 * waiting through setActive(false).
	 */
	public synchronized void pause(boolean bActive) {
		if (bActive && M_state == 3) {
			setActive(false);
		}

		if (M_state == 2) {
			addPoint(new GpsPoint(App.instance.getStartTime(), 3));
			if (!isContinuous()) {
				ServiceLocator.getSession().addWaypoint(getTaximeterNumber(), ServiceLocator.getLocation(),
								"простой на паузе", 6);
			}

			setState(4);
		} else if (M_state == 4) {

			if (!isContinuous()) {
				ServiceLocator.getSession().addWaypoint(getTaximeterNumber(), ServiceLocator.getLocation(),
								"возобновление просчета простоя (после паузы)", 7);
			}

			addPoint(new GpsPoint(App.instance.getStartTime(), 4));

			setState(2);
		}
	}

	@Override
	public int getState() {
		return M_state;
	}

	/**
	 * Called for every stored "A"+label key before isRunning: "start" restores the start time,
	 * while "spoint <ts>" and "fare <ts>" become points in m_startList. Other keys are accepted as
	 * well.
	 */
	@Override
	public boolean matches(String key, String obj) {
		if (key.equals("start")) {
			m_taxometrStartTimeMs = Long.parseLong(obj);
			return true;
		}
		if (key.startsWith("spoint ")) {
			long t = Long.parseLong(key.substring(7));
			int kind = Integer.parseInt(obj);
			m_startList.add(new GpsPoint(t, kind));
			return true;
		}
		if (key.startsWith("fare ")) {
			long t = Long.parseLong(key.substring(5));
			Gson gson = new Gson();
			ClassicTariff tariff = gson.fromJson(obj, ClassicTariff.class);
			m_startList.add(new GpsPoint(tariff, t));
			return true;
		}

		return true;
	}

}
