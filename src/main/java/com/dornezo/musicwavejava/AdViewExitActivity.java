package com.dornezo.musicwavejava;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.listenmusic.waveplayer.R;

/**
 * Exit screen opened by back on the launch screen. Confirming closes the launch screen through the
 * "ACTION_CLOSE" broadcast; cancelling returns to it.
 */
public class AdViewExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btn_exit_yes).setOnClickListener(view -> {
            sendBroadcast(new Intent("ACTION_CLOSE"));
            finish();
        });
        findViewById(R.id.btn_exit_no).setOnClickListener(view -> finish());
    }
}
