/*
 * Implements the VideoDataList DAO with Room for the MyDataTypeVideo table, where each row holds
 * an id, a post id and two URL strings. The constructor builds one statement adapter per write
 * operation, all tied to the same RoomDatabase. Each write method then runs a single statement
 * inside its own transaction. getAllVideo reads every row once on the calling thread. getAllVideo2
 * instead returns LiveData that queries again on the database's query executor whenever Room
 * reports a change to the table.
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

import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.table.MyDataTypeVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class VideoDataList_Impl implements VideoDataList {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMyDataTypeVideo;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMyDataTypeVideo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMyDataTypeVideo;

  private final SharedSQLiteStatement __preparedStmtOfDelete2;

  public VideoDataList_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyDataTypeVideo = new EntityInsertionAdapter<MyDataTypeVideo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved object whose int id is still 0 is
        // stored with the key left for the database to fill. Any other id is inserted as given,
        // and a conflict aborts the statement.
        return "INSERT OR ABORT INTO `MyDataTypeVideo`(`id`,`post_id`,`video_share_url`,`video_thumb_url`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyDataTypeVideo value) {
        stmt.bindLong(1, value.id);
        // Null fields are bound with bindNull instead of bindString, so null strings are stored as
        // SQL NULL.
        if (value.post_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.post_id);
        }
        if (value.video_share_url == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.video_share_url);
        }
        if (value.video_thumb_url == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.video_thumb_url);
        }
      }
    };
    // Deletion matches on id alone, so the other fields of the passed object play no part in
    // choosing the row.
    this.__deletionAdapterOfMyDataTypeVideo = new EntityDeletionOrUpdateAdapter<MyDataTypeVideo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MyDataTypeVideo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyDataTypeVideo value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfMyDataTypeVideo = new EntityDeletionOrUpdateAdapter<MyDataTypeVideo>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value at position 1 and as the match at position 5.
        // Update therefore rewrites the row whose id equals data.id, and it changes nothing if no
        // row has that id.
        return "UPDATE OR ABORT `MyDataTypeVideo` SET `id` = ?,`post_id` = ?,`video_share_url` = ?,`video_thumb_url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyDataTypeVideo value) {
        stmt.bindLong(1, value.id);
        if (value.post_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.post_id);
        }
        if (value.video_share_url == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.video_share_url);
        }
        if (value.video_thumb_url == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.video_thumb_url);
        }
        stmt.bindLong(5, value.id);
      }
    };
    // Backs delete2, which deletes by a bare id with no full object needed. SharedSQLiteStatement
    // lets calls reuse one compiled statement instead of preparing it each time.
    this.__preparedStmtOfDelete2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyDataTypeVideo WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MyDataTypeVideo data) {
    // The write commits only if setTransactionSuccessful is reached. If the adapter throws,
    // endTransaction in finally rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyDataTypeVideo.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MyDataTypeVideo data) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMyDataTypeVideo.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MyDataTypeVideo data) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMyDataTypeVideo.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete2(final int id) {
    // The shared statement is acquired before the transaction starts and released in finally, so
    // later delete2 calls can use it again even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete2.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // The count of affected rows is discarded, so an id with no matching row is not treated as
      // an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete2.release(_stmt);
    }
  }

  @Override
  public List<MyDataTypeVideo> getAllVideo() {
    final String _sql = "SELECT * FROM MyDataTypeVideo";
    // The query takes 0 bind arguments. The pooled RoomSQLiteQuery is released in finally once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow fails
      // at once if the table lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
      final int _cursorIndexOfVideoShareUrl = _cursor.getColumnIndexOrThrow("video_share_url");
      final int _cursorIndexOfVideoThumbUrl = _cursor.getColumnIndexOrThrow("video_thumb_url");
      // getCount sets the list's starting capacity. An empty table gives an empty list, not null.
      final List<MyDataTypeVideo> _result = new ArrayList<MyDataTypeVideo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyDataTypeVideo _item;
        _item = new MyDataTypeVideo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpPost_id;
        // Cursor.getString returns null for SQL NULL, so fields stored as NULL come back as null.
        _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
        _item.post_id = _tmpPost_id;
        final String _tmpVideo_share_url;
        _tmpVideo_share_url = _cursor.getString(_cursorIndexOfVideoShareUrl);
        _item.video_share_url = _tmpVideo_share_url;
        final String _tmpVideo_thumb_url;
        _tmpVideo_thumb_url = _cursor.getString(_cursorIndexOfVideoThumbUrl);
        _item.video_thumb_url = _tmpVideo_thumb_url;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MyDataTypeVideo>> getAllVideo2() {
    // Sorting by id in descending order puts the highest ids, such as ids the database filled on
    // insert, first.
    final String _sql = "SELECT * from MyDataTypeVideo order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the query executor once the LiveData is active, and again
    // after each invalidate() call.
    return new ComputableLiveData<List<MyDataTypeVideo>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MyDataTypeVideo> compute() {
        // The observer is created and registered only on the first compute. It is added as a weak
        // observer, so the tracker does not keep this LiveData reachable.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("MyDataTypeVideo") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to MyDataTypeVideo through this database, including insert, delete,
              // update and delete2, triggers a new compute, so observers receive the updated list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
          final int _cursorIndexOfVideoShareUrl = _cursor.getColumnIndexOrThrow("video_share_url");
          final int _cursorIndexOfVideoThumbUrl = _cursor.getColumnIndexOrThrow("video_thumb_url");
          final List<MyDataTypeVideo> _result = new ArrayList<MyDataTypeVideo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyDataTypeVideo _item;
            _item = new MyDataTypeVideo();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpPost_id;
            _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
            _item.post_id = _tmpPost_id;
            final String _tmpVideo_share_url;
            _tmpVideo_share_url = _cursor.getString(_cursorIndexOfVideoShareUrl);
            _item.video_share_url = _tmpVideo_share_url;
            final String _tmpVideo_thumb_url;
            _tmpVideo_thumb_url = _cursor.getString(_cursorIndexOfVideoThumbUrl);
            _item.video_thumb_url = _tmpVideo_thumb_url;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays open because every recompute
          // reuses it.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this holder is finalized, because every compute
      // on this instance runs the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
