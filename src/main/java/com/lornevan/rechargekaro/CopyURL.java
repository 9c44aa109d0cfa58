/*
 * Copies the URL that a Custom Tab sends as the intent's data onto the clipboard under the label
 * "URL" and confirms with a short toast. It keeps no state between broadcasts.
 */
package com.lornevan.rechargekaro;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Receives the "URL kopieren" menu item of PrepaidRecharge's Custom Tabs. The tab fills in the
 * page's URL as the intent's data; it goes on the clipboard.
 */
public class CopyURL extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getDataString();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever primary clip was there before.
        clipboard.setPrimaryClip(ClipData.newPlainText("URL", url));
        Toast.makeText(context, "URL kopiert", Toast.LENGTH_SHORT).show();
    }
}
