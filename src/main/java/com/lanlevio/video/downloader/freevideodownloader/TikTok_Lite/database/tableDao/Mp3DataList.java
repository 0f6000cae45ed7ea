/*
 * Data access contract for saved sound rows: insert, update, delete by object or id, and read all
 * rows once or as LiveData.
 */
package com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.tableDao;

import androidx.lifecycle.LiveData;

import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.table.MyDataTypeMp3;

import java.util.List;

public interface Mp3DataList {

    void insert(MyDataTypeMp3 dataTypeMp3);

    List<MyDataTypeMp3> getAllSound();

    LiveData<List<MyDataTypeMp3>> getAllSound2();

    public void delete(MyDataTypeMp3 dataTypeMp3);

    public void delete2(int id);

    void update(MyDataTypeMp3 dataTypeMp3);
}
