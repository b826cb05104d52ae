/*
 * Offers save and cancel rows, plus a scan row that is shown only when the constructor gets scan
 * true. Every row click first dismisses the dialog. Then the save or scan listener is called if it
 * is set; cancel only closes.
 */
package com.valvobex.imagepickerlibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.valvobex.imagepickerlibrary.R;

/**
 * Offers saving the picture, and scanning the QR code it holds when built with scan true.
 */
public class SavePicDialog extends Dialog implements View.OnClickListener {
    private OnSaveClickListener clickListener;
    private OnScanListener scanListener;

    public interface OnSaveClickListener {
        void onSave();
    }

    public interface OnScanListener {
        void onScanQrCodeResult();
    }

    public SavePicDialog(Context context) {
        // The one-argument form hides the scan row.
        this(context, false);
    }

    public SavePicDialog(Context context, boolean scan) {
        super(context);
        setContentView(R.layout.dialog_save_pic);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        View tvScan = findViewById(R.id.tv_scan);
        tvScan.setOnClickListener(this);
        // The scan row keeps its click handler even when hidden; GONE also frees its space in the
        // layout.
        tvScan.setVisibility(scan ? View.VISIBLE : View.GONE);
    }

    public void setClickListener(OnSaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setScanListener(OnScanListener scanListener) {
        this.scanListener = scanListener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes before the listener check, so cancel and clicks with no listener set
        // still close the dialog.
        dismiss();
        // Both listeners are optional; a save click with no save listener just closes.
        if (v.getId() == R.id.tv_save && clickListener != null) {
            clickListener.onSave();
        } else if (v.getId() == R.id.tv_scan && scanListener != null) {
            scanListener.onScanQrCodeResult();
        }
    }
}
