package com.lanlevio.video.downloader.freevideodownloader.Screen_Lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Forwards shared text as the "url" extra to InstagramScreen_Lite, which fetches it. finish() takes effect only after
 * onCreate returns, so the code below still runs.
 */
public class SharedFileScreen_Lite extends Activity {
    String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();

        Bundle bundle = getIntent().getExtras();
        try {
            // Missing extras or text throw here and end in a toast.
            url = bundle.get(Intent.EXTRA_TEXT).toString();
            Intent intent = new Intent(SharedFileScreen_Lite.this, InstagramScreen_Lite.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(SharedFileScreen_Lite.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }

    }

}
