/*
 * Binds one switch to a boolean stored under R.string.pref_notification in the pref_appname
 * preferences file, writing each change as it happens, and opens GuideScreen_Lite from the help
 * text. The title comes from the launching intent's "title" extra.
 */
package com.lanlevio.video.downloader.freevideodownloader.Screen_Lite;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.lanlevio.video.downloader.freevideodownloader.R;

/**
 * The notification switch, stored where HomeScreen_Lite reads it, and the way to the guide.
 */
public class SettingsScreen_Lite extends AppCompatActivity {
    SwitchCompat switchNotification_lite;
    TextView tvHelp_lite;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_lite);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra("title"));

        // This is the same file that Preference_Lite opens by that name, so both see the same
        // values.
        sharedPreferences = getSharedPreferences(getResources().getString(R.string.pref_appname), MODE_PRIVATE);
        final String key = getResources().getString(R.string.pref_notification);

        switchNotification_lite = findViewById(R.id.switchNotification);
        tvHelp_lite = findViewById(R.id.tvHelp);

        // Home posts its notification while this is on, which is also its value before first use.
        switchNotification_lite.setChecked(sharedPreferences.getBoolean(key, true));
        // The listener is added after setChecked, so restoring the stored state doesn't trigger a
        // write of its own.
        switchNotification_lite.setOnCheckedChangeListener((buttonView, isChecked) ->
                sharedPreferences.edit().putBoolean(key, isChecked).apply());

        tvHelp_lite.setOnClickListener(view -> startActivity(new Intent(SettingsScreen_Lite.this, GuideScreen_Lite.class)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
