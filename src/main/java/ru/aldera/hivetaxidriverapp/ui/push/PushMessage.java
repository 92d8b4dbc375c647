/*
 * Holds one push notification or news article, filled from JSON through Gson's SerializedName keys
 * or by either constructor, and supplies what SwipeItemBase rows need: an id, a view type and a
 * pinned flag. Times are kept as epoch milliseconds and formatted only for display.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class PushMessage extends SwipeItemBase {
	@SerializedName("_id")
	public Long pushId;

	@SerializedName("time")
	public Long timeMillis;

	@SerializedName("title")
	public String title;

	@SerializedName("message")
	public String message;

	@SerializedName("articleId")
	public long articleId;

	@SerializedName("isNow")
	public boolean now;

	@SerializedName("mode")
	public int mode;

	@SerializedName("mPinned")
	private boolean pinned;

	public PushMessage(Long pushId, Long timeMillis, String title, String message, long articleId, int now, int mode) {
		this.pushId = pushId;
		this.timeMillis = timeMillis;
		this.title = title;
		this.message = message;
		this.articleId = articleId;
		// Only 1 gives true; 0 or any other value gives false.
		this.now = now == 1;
		this.mode = mode;
	}

	/**
	 * Leaves pushId null, now false and mode 0; created must be ISO-8601 text, or Joda's parser
	 * throws IllegalArgumentException.
	 */
	public PushMessage(Long articleId, String title, String message, String created) {
		this.articleId = articleId;
		this.timeMillis = parseTime(created);
		this.title = title;
		this.message = message;
	}

	public long parseTime(String s) {
		DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser().withOffsetParsed();
		DateTime date = parser.parseDateTime(s);
		return date.getMillis();
	}

	public String formatTime() {
		// Uses the device's default locale and time zone, hours:minutes then day.month.year.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault());
		return format.format(timeMillis);
	}

	@Override
	public int getViewType() {
		return 0;
	}

	@Override
	public long getItemId() {
		// Unboxes pushId, so pushId must be non-null when the list asks for ids.
		return pushId;
	}

	@Override
	public String toString() {
		return message;
	}

	@Override
	public boolean isPinned() {
		return pinned;
	}

	@Override
	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}
}
