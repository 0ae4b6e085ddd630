/*
 * STAND-IN for the Tencent TBS file reader (com.tencent.tbs.reader), absent from the served tbssdk jar.
 * The document renderer is not rebuilt: initEngine "loads" nothing but succeeds, and
 * openFileReader puts a plain view into the given parent that shows the file's name and path.
 */
package com.tencent.tbs.reader;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

public class TbsFileInterfaceImpl {

    private static final TbsFileInterfaceImpl INSTANCE = new TbsFileInterfaceImpl();
    private static String licenseKey;
    private static boolean engineLoaded;

    private FrameLayout openParent;
    private TextView openView;

    public static TbsFileInterfaceImpl getInstance() {
        return INSTANCE;
    }

    public static void setLicenseKey(String key) {
        licenseKey = key;
    }

    /** 0 = engine ready. */
    public static int initEngine(Context context) {
        // Always sets the flag and reports success without loading anything, unlike the TBS
        // reader, whose initEngine prepares its document engine and can fail with a nonzero code.
        engineLoaded = true;
        return 0;
    }

    public static boolean isEngineLoaded() {
        return engineLoaded;
    }

    /** Shows the file name and path in parent; 0 = opened, -1 = no file path or no parent. */
    public int openFileReader(Context context, Bundle bundle, ITbsReaderCallback callback, FrameLayout parent) {
        String filePath = bundle == null ? null : bundle.getString("filePath");
        if (filePath == null || filePath.isEmpty() || parent == null) {
            return -1;
        }
        closeFileReader();
        // Puts only a plain text view with the file's name and path into parent and never calls
        // the callback, unlike the TBS reader, which renders the document itself and reports
        // events through it.
        TextView view = new TextView(context);
        view.setText(new File(filePath).getName() + "\n" + filePath);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        parent.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        openParent = parent;
        openView = view;
        return 0;
    }

    public void closeFileReader() {
        if (openParent != null && openView != null) {
            openParent.removeView(openView);
        }
        openParent = null;
        openView = null;
    }
}
