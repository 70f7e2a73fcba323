package com.torrerio.pre5;

import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.keenfin.audioview.AudioView;

import java.io.IOException;

public class AudioPlayerTest extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player_test);
        AudioView audioView = (AudioView) findViewById(R.id.audioView);

        AssetFileDescriptor afd = null;
        try {
            // openFd throws IOException for a missing name or a compressed asset. The exception is
            // only printed, and the screen stays open with nothing to play.
            afd = getResources().getAssets().openFd("eday_english_unit01_02");
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            audioView.setDataSource(afd.getFileDescriptor());
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        audioView.start();

    }
}
