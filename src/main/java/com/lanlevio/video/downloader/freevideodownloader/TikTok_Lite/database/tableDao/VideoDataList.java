/*
 * Same contract as the sound DAO, but for MyDataTypeVideo rows: insert, update, delete by object
 * or id, and read all rows once or as LiveData.
 */
package com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.tableDao;

import androidx.lifecycle.LiveData;

import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.table.MyDataTypeVideo;

import java.util.List;

public interface VideoDataList {

    void insert(MyDataTypeVideo dataTypeVideo);

    List<MyDataTypeVideo> getAllVideo();

    LiveData<List<MyDataTypeVideo>> getAllVideo2();

    void delete(MyDataTypeVideo dataTypeVideo);

    void delete2(int id);

    void update(MyDataTypeVideo dataTypeVideo);


}
