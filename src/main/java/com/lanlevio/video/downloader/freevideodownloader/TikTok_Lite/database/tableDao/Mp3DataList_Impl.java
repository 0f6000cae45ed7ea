/*
 * Room DAO for the MyDataTypeMp3 table, created lazily by AppDatabase_Impl. The constructor
 * prepares four statement holders. Each write method runs its statement inside a database
 * transaction so a failure rolls back, and each read method maps cursor columns onto new
 * MyDataTypeMp3 objects. getAllSound queries at once on the calling thread. getAllSound2 returns
 * LiveData whose query runs on Room's query executor and runs again whenever the invalidation
 * tracker reports a write to the table.
 */
package com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.tableDao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.table.MyDataTypeMp3;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Mp3DataList_Impl implements Mp3DataList {
  private final RoomDatabase __db;

  /**
   * Each adapter is a shared Room statement: its SQL is compiled once and reused across calls. It
   * binds fields taken from the entity passed in.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMyDataTypeMp3;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMyDataTypeMp3;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMyDataTypeMp3;

  private final SharedSQLiteStatement __preparedStmtOfDelete2;

  public Mp3DataList_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyDataTypeMp3 = new EntityInsertionAdapter<MyDataTypeMp3>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks the next AUTOINCREMENT key; for
        // example, if keys 1 to 4 were used, the row gets 5. Any other id is inserted as given,
        // and OR ABORT makes a clash with an existing key fail the insert.
        return "INSERT OR ABORT INTO `MyDataTypeMp3`(`id`,`post_id`,`sound_share_url`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyDataTypeMp3 value) {
        stmt.bindLong(1, value.id);
        // Nullable text fields are bound as SQL NULL, since bindString does not accept null.
        if (value.post_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.post_id);
        }
        if (value.sound_share_url == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sound_share_url);
        }
      }
    };
    this.__deletionAdapterOfMyDataTypeMp3 = new EntityDeletionOrUpdateAdapter<MyDataTypeMp3>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the other fields of the passed object are ignored; an id with no
        // row deletes nothing.
        return "DELETE FROM `MyDataTypeMp3` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyDataTypeMp3 value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfMyDataTypeMp3 = new EntityDeletionOrUpdateAdapter<MyDataTypeMp3>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: position 1 sets it and position 4 finds the row, so the key keeps
        // its value. If no row has that id, nothing is updated.
        return "UPDATE OR ABORT `MyDataTypeMp3` SET `id` = ?,`post_id` = ?,`sound_share_url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyDataTypeMp3 value) {
        stmt.bindLong(1, value.id);
        if (value.post_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.post_id);
        }
        if (value.sound_share_url == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sound_share_url);
        }
        stmt.bindLong(4, value.id);
      }
    };
    this.__preparedStmtOfDelete2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Backs delete2, which removes a row given only its id rather than a full object.
        final String _query = "DELETE FROM MyDataTypeMp3 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(MyDataTypeMp3 dataTypeMp3) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyDataTypeMp3.insert(dataTypeMp3);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MyDataTypeMp3 dataTypeMp3) {
    __db.beginTransaction();
    try {
      // handle binds the object and runs the DELETE; the count of removed rows it returns is
      // dropped here.
      __deletionAdapterOfMyDataTypeMp3.handle(dataTypeMp3);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MyDataTypeMp3 dataTypeMp3) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMyDataTypeMp3.handle(dataTypeMp3);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete2(int id) {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next call can reuse it. Index 1 fills the single placeholder.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete2.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete2.release(_stmt);
    }
  }

  @Override
  public List<MyDataTypeMp3> getAllSound() {
    final String _sql = "SELECT * FROM MyDataTypeMp3";
    // The 0 is the number of bind arguments; the statement goes back to Room's pool in finally,
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
      final int _cursorIndexOfSoundShareUrl = _cursor.getColumnIndexOrThrow("sound_share_url");
      // Column indexes are looked up once before the loop and the list is sized to the row count;
      // an empty table yields an empty list, not null.
      final List<MyDataTypeMp3> _result = new ArrayList<MyDataTypeMp3>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyDataTypeMp3 _item;
        _item = new MyDataTypeMp3();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.post_id = _cursor.getString(_cursorIndexOfPostId);
        _item.sound_share_url = _cursor.getString(_cursorIndexOfSoundShareUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MyDataTypeMp3>> getAllSound2() {
    // order by id desc puts the row with the highest id first.
    final String _sql = "SELECT * from MyDataTypeMp3 order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the query executor when the LiveData becomes active and
    // again after each invalidate.
    return new ComputableLiveData<List<MyDataTypeMp3>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MyDataTypeMp3> compute() {
        // The observer is registered on the first compute only. The tracker holds it weakly, so
        // this field keeps it alive for as long as the LiveData object lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("MyDataTypeMp3") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // A write to MyDataTypeMp3 marks the data stale, which runs compute again and posts
              // a fresh list to observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same RoomSQLiteQuery is reused on every recompute, so only the cursor is closed
        // here.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
          final int _cursorIndexOfSoundShareUrl = _cursor.getColumnIndexOrThrow("sound_share_url");
          final List<MyDataTypeMp3> _result = new ArrayList<MyDataTypeMp3>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyDataTypeMp3 _item;
            _item = new MyDataTypeMp3();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.post_id = _cursor.getString(_cursorIndexOfPostId);
            _item.sound_share_url = _cursor.getString(_cursorIndexOfSoundShareUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is handed back only when this object is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
