/*
 * Stores news articles, push messages and taximeter track points in a local SQLite database, and
 * maps rows back to WS_Article and PushMessage objects. Most public methods open the database, run
 * one query or change, and close it before returning, so no connection is kept between calls. The
 * query and change methods lock on the helper instance, so calls from different threads run one at
 * a time. Changes to pushes are followed by events posted on the application bus. The list readers
 * return null instead of an empty list.
 */
package ru.aldera.hivetaxidriverapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusInsertPush;
import ru.aldera.hivetaxidriverapp.bus.BusRecreatePush;
import ru.aldera.hivetaxidriverapp.bus.BusUpdatePush;
import ru.aldera.hivetaxidriverapp.network.models.WS_Article;
import ru.aldera.hivetaxidriverapp.ui.push.PushMessage;

public class GpsDatabaseHelper extends SQLiteOpenHelper {

    public GpsDatabaseHelper(Context context) {
        // Changing the schema version 9 makes SQLiteOpenHelper call onUpgrade or onDowngrade on
        // existing installs, and both of those wipe all stored data.
        super(context, "gps.db", null, 9);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The readers take fields by column position, so this order is binding: 0 _id, 1 title, 2
        // content, 3 date, 4 is_new_news, 5 articleId.
        db.execSQL("CREATE TABLE table_news (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT DEFAULT NULL, content TEXT NOT NULL, date TEXT NOT NULL, is_new_news  INTEGER NOT NULL DEFAULT 1 , articleId INTEGER NOT NULL DEFAULT 0 );");
        // PushMessage rows are read by position: 0 _id, 1 time, 2 title, 3 message, 4 id_message,
        // 5 is_now, 6 mode. insertPush never sets title, so it stays NULL for those rows.
        db.execSQL("CREATE TABLE push_news (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER NOT NULL DEFAULT 0, title TEXT DEFAULT NULL, message TEXT NOT NULL, id_message INTEGER NOT NULL DEFAULT 0, is_now INTEGER NOT NULL DEFAULT 1, mode INTEGER NOT NULL DEFAULT 0);");
        // insertTaximeterPoint never writes value or actionPoint, so those columns stay NULL for
        // the rows it adds.
        db.execSQL("CREATE TABLE tablProgressTaximetr (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, lat REAL, lon REAL, value TEXT DEFAULT NULL, actionPoint TEXT DEFAULT NULL, taximeterId TEXT DEFAULT NULL, orderId TEXT DEFAULT NULL, geozoneId TEXT DEFAULT NULL, bearing TEXT DEFAULT NULL, speed TEXT DEFAULT NULL, accuracy TEXT DEFAULT NULL, provider TEXT DEFAULT NULL);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Nothing is migrated: every table, including a gps table that onCreate no longer makes,
        // is dropped and then rebuilt empty.
        database.execSQL("DROP TABLE IF EXISTS " + "table_news");
        database.execSQL("DROP TABLE IF EXISTS " + "push_news");
        database.execSQL("DROP TABLE IF EXISTS " + "gps");
        database.execSQL("DROP TABLE IF EXISTS " + "tablProgressTaximetr");

        onCreate(database);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade takes the same path as an upgrade, so installing an older schema also drops
        // all news, pushes and track points.
        db.execSQL("DROP TABLE IF EXISTS " + "table_news");
        db.execSQL("DROP TABLE IF EXISTS " + "push_news");
        db.execSQL("DROP TABLE IF EXISTS " + "gps");
        db.execSQL("DROP TABLE IF EXISTS " + "tablProgressTaximetr");

        onCreate(db);
    }

    /**
     * Counts pushes still flagged is_now=1, meaning markPushNotNow has not yet run for them. It
     * loads the matching rows and uses the cursor's row count.
     */
    synchronized public int countPushNews() {
        synchronized (this) {
            int amount;

            SQLiteDatabase database = getDatabaseSafe();

            String query = "SELECT * FROM push_news where is_now=1";
            Cursor cursor = database.rawQuery(query, null);
            amount = cursor.getCount();

            cursor.close();
            database.close();

            return amount;
        }
    }

    /**
     * Stored mode 0 is what insertPush writes for a caller mode of 1, because it subtracts one.
     */
    synchronized public int countPushNewsMode0() {
        synchronized (this) {
            int amount;

            SQLiteDatabase database = getDatabaseSafe();

            String query = "SELECT * FROM push_news where is_now=1 and mode=0";
            Cursor cursor = database.rawQuery(query, null);
            amount = cursor.getCount();

            cursor.close();
            database.close();

            return amount;
        }
    }

    /**
     * articleId is a long joined straight into the SQL, so the text holds only digits. This can be
     * used before insertNews, which does not stop duplicates.
     */
    synchronized public int countNewsForArticle(long articleId) {
        synchronized (this) {
            int amount;

            String query = "SELECT * FROM table_news where articleId=" + articleId;
            SQLiteDatabase database = getDatabaseSafe();
            Cursor cursor = database.rawQuery(query, null);
            amount = cursor.getCount();

            cursor.close();
            database.close();

            return amount;
        }
    }

    /**
     * When several rows share the articleId, the loop keeps overwriting, so the last row the
     * cursor returns wins. It returns null when there is no row.
     */
    synchronized public WS_Article getArticle(long articleId) {
        synchronized (this) {
            WS_Article article = null;

            String query = "SELECT * FROM " + "table_news" + " where articleId=" + articleId;
            SQLiteDatabase database = getDatabaseSafe();
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    // Column 5 is articleId, read back as text and parsed. isNow below comes from
                    // column 4, is_new_news.
                    long baseId = Long.parseLong(cursor.getString(5));
                    article = new WS_Article(baseId, cursor.getString(1), cursor.getString(2), cursor.getString(3));
                    article.isNow = "1".equals(cursor.getString(4));
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();

            return article;
        }
    }

    /**
     * The newest article ids come first. A parse error stops the loop silently, and the articles
     * collected up to that point are still returned.
     */
    synchronized public ArrayList<WS_Article> getUnreadNews() {
        synchronized (this) {
            ArrayList<WS_Article> articles = null;

            SQLiteDatabase database = getDatabaseSafe();
            articles = new ArrayList<>();

            try {
                String query = "SELECT * FROM " + "table_news" + " where is_new_news=1 ORDER BY articleId DESC";
                Cursor cursor = database.rawQuery(query, null);
                if (cursor.moveToFirst()) {
                    do {
                        long baseId = Long.parseLong(cursor.getString(5));
                        WS_Article article = new WS_Article(baseId, cursor.getString(1), cursor.getString(2), cursor.getString(3));
                        article.isNow = "1".equals(cursor.getString(4));
                        articles.add(article);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {}
            database.close();

            // Callers get null rather than an empty list when there is nothing unread.
            if (articles.size() == 0) {
                articles = null;
            }

            return articles;
        }
    }

    synchronized public int countUnreadNews() {
        synchronized (this) {
            SQLiteDatabase db = getDatabaseSafe();
            // This uses the same filter as getUnreadNews, so the count drops once markNewsRead
            // clears the flag.
            Cursor cursor = db.rawQuery("SELECT * FROM " + "table_news" + " where is_new_news=1", null);
            int amount = cursor.getCount();
            cursor.close();
            db.close();

            return amount;
        }
    }

    synchronized public void clearNews() {
        synchronized (this) {
            SQLiteDatabase db = getDatabaseSafe();
            // A null where clause deletes every news row, read or unread.
            db.delete("table_news", null, null);
            db.close();
        }
    }

    /**
     * Sets is_new_news to 0 so the article leaves getUnreadNews and countUnreadNews but stays in
     * getAllNews. The log shows how many rows were updated. The database is opened with
     * getWritableDatabase, so a failure to open is not caught here.
     */
    public void markNewsRead(Long articleId) {
        synchronized (this) {
            SQLiteDatabase db = this.getWritableDatabase();
            try {
                ContentValues updateValues = new ContentValues();
                updateValues.put("is_new_news", 0);
                int i = db.update("table_news", updateValues, "articleId = ?", new String[]{String.valueOf(articleId)});
                Log.e("ytgytyggy", "update = " + i);
            } catch (Exception c) {
                Log.e("ytgytyggy", "update = Exception");
            }

            db.close();
        }
    }

    /**
     * Returns every article, read or not, newest articleId first. As with getUnreadNews, parse
     * errors end the loop quietly and an empty result becomes null.
     */
    synchronized public ArrayList<WS_Article> getAllNews() {
        synchronized (this) {
            ArrayList<WS_Article> articles = null;

            SQLiteDatabase db = getDatabaseSafe();
            articles = new ArrayList<>();

            try {
                String query = "SELECT * FROM " + "table_news" + " ORDER BY articleId DESC";
                Cursor cursor = db.rawQuery(query, null);
                if (cursor.moveToFirst()) {
                    do {
                        long baseId = Long.parseLong(cursor.getString(5));
                        WS_Article article = new WS_Article(baseId, cursor.getString(1), cursor.getString(2), cursor.getString(3));
                        article.isNow = "1".equals(cursor.getString(4));
                        articles.add(article);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {}
            db.close();

            if (articles.size() == 0) {
                articles = null;
            }

            return articles;
        }
    }

    public void deleteNews(Long articleId) {
        synchronized (this) {
            SQLiteDatabase db = this.getWritableDatabase();
            // Every row with this articleId is removed, duplicates included.
            db.delete("table_news", "articleId=?", new String[]{String.valueOf(articleId)});
            db.close();
        }
    }

    /**
     * Each call adds a new unread row. There is no unique key on articleId, so inserting the same
     * article twice gives two rows.
     */
    synchronized public void insertNews(WS_Article article) {
        synchronized (this) {

            SQLiteDatabase db = this.getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                values.put("title", article.title);
                values.put("content", article.content);
                values.put("articleId", article.articleId);
                values.put("date", article.date);
                values.put("is_new_news", 1);
                db.insert("table_news", null, values);
            } catch (Exception e) {
                db.close();
            }
            db.close();
        }
    }

    /**
     * Stored mode 1 comes from a caller mode of 2 in insertPush.
     */
    synchronized public int countPushNewsMode1() {
        synchronized (this) {
            int amount;

            SQLiteDatabase database = getDatabaseSafe();

            String query = "SELECT * FROM push_news where is_now=1 and mode=1";
            Cursor cursor = database.rawQuery(query, null);
            amount = cursor.getCount();

            cursor.close();
            database.close();

            return amount;
        }
    }

    /**
     * Unlike the counters, this does not filter on is_now, so pushes hidden by markPushNotNow
     * still appear, newest time first. It returns null when there are none or when parsing fails
     * on the first row.
     */
    synchronized public ArrayList<PushMessage> getPushByMode(int mode) {
        synchronized (this) {
            ArrayList<PushMessage> messages = null;
            SQLiteDatabase database = getDatabaseSafe();
            messages = new ArrayList<>();

            try {
                String query = "SELECT * FROM push_news WHERE mode=" + mode + " ORDER BY time DESC";
                Cursor cursor = database.rawQuery(query, null);
                if (cursor.moveToFirst()) {
                    do {
                        // Values are read as strings and parsed. A NULL in a numeric column
                        // throws, and the catch below then ends the loop.
                        PushMessage message = new PushMessage(
                                Long.valueOf(Long.parseLong(cursor.getString(0))), Long.valueOf(Long.parseLong(cursor.getString(1))),
                                cursor.getString(2), cursor.getString(3),
                                Long.parseLong(cursor.getString(4)), Integer.parseInt(cursor.getString(5)),
                                Integer.parseInt(cursor.getString(6)));

                        messages.add(message);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {}
            database.close();

            if (messages.size() == 0) {
                messages = null;
            }

            return messages;
        }
    }

    /**
     * Pushes are identified by time, so every push with this exact timestamp is deleted.
     * BusUpdatePush is posted even when the delete throws.
     */
    synchronized public void deletePush(long time) {
        synchronized (this) {
            SQLiteDatabase database = this.getWritableDatabase();
            try {
                database.delete("push_news", "time=?", new String[]{String.valueOf(time)});
            } catch (Exception e) {
                Log.e("MyFirebaseMsgService", "ignored = " + e.getMessage());
            }

            database.close();
            App.instance.getBus().post(new BusUpdatePush());
        }
    }

    private boolean deleteOldPush(SQLiteDatabase db) {
        // 30 days is 1000*60*60*24*30 = 2,592,000,000 ms. That is above the int maximum of
        // 2,147,483,647, so the 1000L literal keeps the arithmetic in long.
        long timeoutInMillis = 1000L * 60 * 60 * 24 * 30;
        // Returns whether any row was removed. insertPush ignores this result.
        return db.delete("push_news", "time<?", new String[]{String.valueOf(System.currentTimeMillis() - timeoutInMillis)}) != 0;
    }

    /**
     * Clears is_now for pushes with this time. They leave the counts and getLatestPush but stay
     * visible in getPushByMode. Listeners are then told to refresh and to rebuild.
     */
    synchronized public void markPushNotNow(long time) {
        synchronized (this) {
            SQLiteDatabase database = getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                values.put("is_now", 0);
                database.update("push_news", values, "time = ?", new String[]{String.valueOf(time)});
            } catch (Exception e) {}

            database.close();
            App.instance.getBus().post(new BusUpdatePush());
            App.instance.getBus().post(new BusRecreatePush());
        }
    }

    synchronized public void insertPush(long id_message, String message, long time, int mode) {
        synchronized (this) {
            SQLiteDatabase database = this.getWritableDatabase();
            try {
                // Old pushes are pruned on each insert, so the table only holds about the last 30
                // days of pushes plus the new one.
                deleteOldPush(database);
                ContentValues values = new ContentValues();
                values.put("time", time);
                values.put("message", message);
                values.put("id_message", id_message);
                // The caller's mode is stored shifted down by one; for example, mode 1 becomes 0
                // and mode 2 becomes 1.
                values.put("mode", mode - 1);
                database.insert("push_news", null, values);
            } catch (Exception e) {
                Log.e("MyFirebaseMsgService", "ignored = " + e.getMessage());
            }

            database.close();
            // findPushByTime opens its own connection to read the row back, because the database
            // was already closed above. If the insert failed, the event carries null, or an older
            // push that has the same time.
            App.instance.getBus().post(new BusInsertPush(findPushByTime(time)));
            App.instance.getBus().post(new BusRecreatePush());
            App.instance.getBus().post(new BusUpdatePush());
        }
    }

    /**
     * This is only called while insertPush holds the lock, which Java lets the same thread take
     * again. If several rows share the time, the last one the cursor returns is used.
     */
    synchronized private PushMessage findPushByTime(long time) {
        SQLiteDatabase database = getDatabaseSafe();
        PushMessage push = null;
        try {
            String query = "SELECT * FROM push_news WHERE time=" + time;
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    push = new PushMessage(Long.valueOf(
                                    Long.parseLong(cursor.getString(0))),
                            Long.valueOf(Long.parseLong(cursor.getString(1))),
                            cursor.getString(2), cursor.getString(3),
                            Long.parseLong(cursor.getString(4)), Integer.parseInt(cursor.getString(5)),
                            Integer.parseInt(cursor.getString(6)));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {}

        database.close();
        return push;
    }

    synchronized public PushMessage getLatestPush() {
        SQLiteDatabase database = getDatabaseSafe();

        Cursor cursor = database.rawQuery("SELECT * FROM push_news where is_now=1 ORDER BY time DESC", null);
        PushMessage push = null;
        // Unlike the other readers, a parse error here is thrown to the caller. The finally block
        // still closes the cursor and the database.
        try {
            // Only the newest push by time with is_now=1 is read. Null is returned when there is none.
            if (cursor.moveToPosition(0)) {
                push = new PushMessage(
                        Long.valueOf(Long.parseLong(cursor.getString(0))), Long.valueOf(Long.parseLong(cursor.getString(1))),
                        cursor.getString(2), cursor.getString(3),
                        Long.parseLong(cursor.getString(4)), Integer.parseInt(cursor.getString(5)),
                        Integer.parseInt(cursor.getString(6)));
            }
        } finally {
            cursor.close();
            database.close();
        }

        return push;
    }

    /**
     * Falls back to a read-only connection when a writable one cannot be opened. The caller owns
     * the returned database and must close it, as every method here does.
     */
    synchronized public SQLiteDatabase getDatabaseSafe() {
        SQLiteDatabase database;
        try {
            database = this.getWritableDatabase();
        } catch (SQLiteException ex) {
            database = this.getReadableDatabase();
        }
        return database;
    }

    synchronized public void insertTaximeterPoint(long time, double lat, double lon, String taximeterId,
                                                  String orderId, String geozoneId,
                                                  String bearing, String speed, String accuracy,
                                                  String provider) {
        synchronized (this) {
            // A failure to open is thrown to the caller, while insert errors are swallowed below.
            SQLiteDatabase db = this.getWritableDatabase();
            try {
                ContentValues v = new ContentValues();
                v.put("time", time);
                v.put("lat", lat);
                v.put("lon", lon);
                v.put("taximeterId", taximeterId);
                v.put("orderId", orderId);
                v.put("geozoneId", geozoneId);
                v.put("bearing", bearing);
                v.put("speed", speed);
                v.put("accuracy", accuracy);
                v.put("provider", provider);

                db.insert("tablProgressTaximetr", null, v);
            } catch (Exception e) {}

            db.close();
        }
    }

    synchronized public void deleteTaximeterPoint(long time) {
        synchronized (this) {
            SQLiteDatabase db = this.getWritableDatabase();
            try {
                // Points are keyed by time, so every point with this timestamp is removed.
                db.delete("tablProgressTaximetr", "time=?", new String[]{String.valueOf(time)});
            } catch (Exception e) {}
            db.close();
        }
    }

    synchronized public void clearTaximeterPoints() {
        // This relies only on the synchronized method and has no inner block, but it takes the
        // same instance lock.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.delete("tablProgressTaximetr", null, null);
        } catch (Exception e) {}
        db.close();
    }

}
