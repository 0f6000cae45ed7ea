/*
 * Holds one process-wide Room database stored in the file "Tiktok.db" and hands out its two DAOs,
 * one for sound rows and one for video rows. Callers go through getInstance, which builds the
 * database on first use and returns the same object afterwards.
 */
package com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.tableDao.Mp3DataList;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.tableDao.VideoDataList;

public abstract class AppDatabase extends RoomDatabase {
    private static final String DB_NAME = "Tiktok.db";
    private static volatile AppDatabase instance;

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = create(context);
        }
        return instance;
    }

    /**
     * allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing.
     */
    private static AppDatabase create(final Context context) {
        return Room.
                databaseBuilder(
                        context,
                        AppDatabase.class,
                        DB_NAME).allowMainThreadQueries().build();
    }

    public abstract Mp3DataList getMp3DataList();

    public abstract VideoDataList MyDataTypeVideo();
}
