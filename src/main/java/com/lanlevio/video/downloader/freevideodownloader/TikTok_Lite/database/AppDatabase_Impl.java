/*
 * Concrete database behind AppDatabase: it tells Room how to create, drop and check the two tables
 * MyDataTypeMp3 and MyDataTypeVideo, sets up change tracking for both, and lazily builds one DAO
 * object of each kind. createOpenHelper hands Room a RoomOpenHelper whose delegate supplies the
 * schema SQL and the validation step. Room calls createAllTables for a new file, validateMigration
 * after a version change, and onOpen each time the file is opened. The invalidation tracker set up
 * in onOpen is what lets LiveData queries in the DAOs rerun after writes to these tables.
 */
package com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.tableDao.Mp3DataList;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.tableDao.Mp3DataList_Impl;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.tableDao.VideoDataList;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.tableDao.VideoDataList_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO, created on the first call of getMp3DataList; volatile so the unsynchronized null
  // check in the getter sees a fully set reference written by another thread.
  private volatile Mp3DataList _mp3DataList;

  private volatile VideoDataList _videoDataList;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version; the first string after the delegate is the
    // identity hash that RoomOpenHelper compares on open with the one stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Both tables use an AUTOINCREMENT integer key, and the other columns are nullable TEXT,
        // which is why the DAO bind methods check each string for null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyDataTypeMp3` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `sound_share_url` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyDataTypeVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `video_share_url` TEXT, `video_thumb_url` TEXT)");
        // room_master_table keeps a single row with id 42 holding the schema identity hash; it
        // must equal the hash passed to RoomOpenHelper below, or opening the database throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"38bcb95f432cecf9e5cc469cca29e837\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room recreates the schema; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `MyDataTypeMp3`");
        _db.execSQL("DROP TABLE IF EXISTS `MyDataTypeVideo`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks added on the builder and is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle for RoomDatabase and sets up the tracker's triggers before user
        // callbacks run, so a callback that writes already reaches the change tracking.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. Any difference in column names, types, not-null flags or primary-key
        // position throws, so a migration that leaves a different schema stops the open. In
        // Column, 1 marks the first primary-key column and 0 marks a column outside the key.
        final HashMap<String, TableInfo.Column> _columnsMyDataTypeMp3 = new HashMap<String, TableInfo.Column>(3);
        _columnsMyDataTypeMp3.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMyDataTypeMp3.put("post_id", new TableInfo.Column("post_id", "TEXT", false, 0));
        _columnsMyDataTypeMp3.put("sound_share_url", new TableInfo.Column("sound_share_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyDataTypeMp3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyDataTypeMp3 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyDataTypeMp3 = new TableInfo("MyDataTypeMp3", _columnsMyDataTypeMp3, _foreignKeysMyDataTypeMp3, _indicesMyDataTypeMp3);
        final TableInfo _existingMyDataTypeMp3 = TableInfo.read(_db, "MyDataTypeMp3");
        if (! _infoMyDataTypeMp3.equals(_existingMyDataTypeMp3)) {
          throw new IllegalStateException("Migration didn't properly handle MyDataTypeMp3(com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.table.MyDataTypeMp3).\n"
                  + " Expected:\n" + _infoMyDataTypeMp3 + "\n"
                  + " Found:\n" + _existingMyDataTypeMp3);
        }
        // Same check for the video table, which has four columns.
        final HashMap<String, TableInfo.Column> _columnsMyDataTypeVideo = new HashMap<String, TableInfo.Column>(4);
        _columnsMyDataTypeVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMyDataTypeVideo.put("post_id", new TableInfo.Column("post_id", "TEXT", false, 0));
        _columnsMyDataTypeVideo.put("video_share_url", new TableInfo.Column("video_share_url", "TEXT", false, 0));
        _columnsMyDataTypeVideo.put("video_thumb_url", new TableInfo.Column("video_thumb_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyDataTypeVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyDataTypeVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyDataTypeVideo = new TableInfo("MyDataTypeVideo", _columnsMyDataTypeVideo, _foreignKeysMyDataTypeVideo, _indicesMyDataTypeVideo);
        final TableInfo _existingMyDataTypeVideo = TableInfo.read(_db, "MyDataTypeVideo");
        if (! _infoMyDataTypeVideo.equals(_existingMyDataTypeVideo)) {
          throw new IllegalStateException("Migration didn't properly handle MyDataTypeVideo(com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.table.MyDataTypeVideo).\n"
                  + " Expected:\n" + _infoMyDataTypeVideo + "\n"
                  + " Found:\n" + _existingMyDataTypeVideo);
        }
      }
    }, "38bcb95f432cecf9e5cc469cca29e837", "b2f8eac8df431ec531d746c422f30b6f");
    // The file name from the builder configuration and the callback above are given to the
    // configured helper factory, which opens the actual SQLite file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names the tables whose writes notify observers; the LiveData queries register against these
    // same names.
    return new InvalidationTracker(this, "MyDataTypeMp3","MyDataTypeVideo");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both deletes run in one transaction, so the tables are emptied together or not at all.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MyDataTypeMp3`");
      _db.execSQL("DELETE FROM `MyDataTypeVideo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the changes into the main file.
      // VACUUM then shrinks the file, but it cannot run inside a transaction, hence the
      // inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public VideoDataList MyDataTypeVideo() {
    // Double-checked lazy creation: the fast path reads the volatile field without locking, and
    // the second null check under the lock keeps two threads from creating two DAO objects.
    if (_videoDataList != null) {
      return _videoDataList;
    } else {
      synchronized(this) {
        if(_videoDataList == null) {
          _videoDataList = new VideoDataList_Impl(this);
        }
        return _videoDataList;
      }
    }
  }

  @Override
  public Mp3DataList getMp3DataList() {
    // Same lazy, locked creation for the sound DAO.
    if (_mp3DataList != null) {
      return _mp3DataList;
    } else {
      synchronized(this) {
        if(_mp3DataList == null) {
          _mp3DataList = new Mp3DataList_Impl(this);
        }
        return _mp3DataList;
      }
    }
  }
}
