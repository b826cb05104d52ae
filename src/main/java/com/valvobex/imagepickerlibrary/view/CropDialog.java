package com.valvobex.imagepickerlibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.valvobex.imagepickerlibrary.R;

/**
 * A spinner with a line of text telling what is being done.
 */
public class CropDialog extends Dialog {
    private final TextView textView;

    public CropDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_crop);
        textView = findViewById(R.id.tv_crop);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
