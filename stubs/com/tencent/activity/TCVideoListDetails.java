// Plain stand-in for the Tencent live SDK's player screen (the SDK is not here): shows the room
// title and the play address it was given.
package com.tencent.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TCVideoListDetails extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("room_title") + "\n" + getIntent().getStringExtra("play_url"));
        setContentView(text);
    }
}
