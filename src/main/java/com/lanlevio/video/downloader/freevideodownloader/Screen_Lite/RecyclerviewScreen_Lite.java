/*
 * Lists saved files in one activity: onCreate starts a native banner load for the slot bannerId
 * names, fills files_lite once through loadFiles, then binds that list to a RecyclerView with one
 * text row per file. bannerId, loadFiles and onFileClick are the points WhatsappScreen_Lite
 * overrides to change the ad slot, the file source and the tap action, while the list and adapter
 * stay shared.
 */
package com.lanlevio.video.downloader.freevideodownloader.Screen_Lite;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Preference_Lite;
import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Utils_Lite;
import com.lanlevio.video.downloader.freevideodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the saved photos ("type" 1) or videos ("type" 0) of the download folder and its
 * subfolders, hidden folders such as .thumb left out. A tapped file opens in a viewer.
 */
public class RecyclerviewScreen_Lite extends AppCompatActivity {
    RecyclerView recyclerView_lite;
    FrameLayout banner_lite;
    TextView tvAdsLoadMsg_lite;
    /**
     * Filled before the adapter is set and never reloaded, so a file saved while the screen is
     * open appears only the next time it is launched.
     */
    final List<File> files_lite = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview_lite);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra("title"));

        recyclerView_lite = findViewById(R.id.recyclerView);
        banner_lite = findViewById(R.id.banner);
        tvAdsLoadMsg_lite = findViewById(R.id.tvAdsLoadMsg);

        // Only starts the ad request; the list below is filled without waiting for the ad.
        Utils_Lite.FacebookNative(this, banner_lite, tvAdsLoadMsg_lite, bannerId());
        loadFiles();

        recyclerView_lite.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_lite.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
                // wrap the single TextView of simple_list_item_1.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final File file = files_lite.get(position);
                ((TextView) holder.itemView).setText(file.getName());
                // Each bind captures the file for its current position, so a recycled row's
                // listener opens the file the row now shows.
                holder.itemView.setOnClickListener(view -> onFileClick(file));
            }

            @Override
            public int getItemCount() {
                return files_lite.size();
            }
        });
    }

    protected String bannerId() {
        return isPhotos() ? Preference_Lite.getPhoto_banner() : Preference_Lite.getVideo_banner();
    }

    protected void loadFiles() {
        addFiles(new File(Preference_Lite.getPath()));
    }

    private boolean isPhotos() {
        // Any value other than 1, including a missing extra that defaults to 0, lists videos.
        return getIntent().getIntExtra("type", 0) == 1;
    }

    /**
     * Walks the tree depth-first; listFiles returns null for a missing or unreadable directory,
     * which ends that branch quietly, and folders whose names start with a dot are never entered.
     */
    private void addFiles(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (!child.getName().startsWith(".")) {
                    addFiles(child);
                }
            } else if (isPhotos() ? isImage(child) : child.getName().endsWith(".mp4")) {
                files_lite.add(child);
            }
        }
    }

    static boolean isImage(File file) {
        String name = file.getName().toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }

    protected void onFileClick(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", file), isImage(file) ? "image/*" : "video/*");
        // Gives the viewing app temporary read access to this content URI, without which it could
        // not open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
