/*
 * Shows the start layout and, on each press of its button, starts HomeScreen_Lite on top of it;
 * the start page stays in the back stack because it never calls finish.
 */
package com.lanlevio.video.downloader.freevideodownloader.Screen_Lite;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.video.downloader.freevideodownloader.R;

/**
 * Start page opened by the splash. Its button opens the home menu.
 */
public class StartActivity extends AppCompatActivity {
    Button btnStart_lite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_lite);

        btnStart_lite = findViewById(R.id.btnStart);
        btnStart_lite.setOnClickListener(view -> startActivity(new Intent(StartActivity.this, HomeScreen_Lite.class)));
    }
}
