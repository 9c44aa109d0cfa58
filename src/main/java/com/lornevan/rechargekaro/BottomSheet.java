/*
 * Shows a Material bottom sheet of five payment choices whose targets are public static fields, so
 * every sheet reads the same set of links and a screen must assign them before the user taps.
 * onAttach takes the host activity as the listener. onCreateView wires each button to open with
 * its own field and label. open then launches the link, reports the label to the host and
 * dismisses, in that order.
 */
package com.lornevan.rechargekaro;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Payment sheet of the Postpaid and DTH screens. The screen sets the five static links to the
 * chosen operator's before showing it; a tap opens that choice's link in a Custom Tab, tells the
 * screen and closes the sheet.
 */
public class BottomSheet extends BottomSheetDialogFragment {
    /**
     * Static, so the values survive from sheet to sheet and hold whatever the screen that opened a
     * sheet last assigned.
     */
    public static String GooglePay_Link, Paytm_Link, Mobikwik_Link, Freecharge_Link, Official_Link;
    /**
     * Assigned in onAttach; open relies on it, so a button can only act on a sheet that is
     * attached to a host.
     */
    private BottomSheetListener mListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the dialog adds it to
        // its own container.
        View v = inflater.inflate(R.layout.bottom_sheet_layout, container, false);

        v.findViewById(R.id.googlepay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View b) {
                // The second argument is the label handed to the host's onButtonClicked, not text
                // shown on the button.
                open(GooglePay_Link, "Google Pay");
            }
        });
        v.findViewById(R.id.paytm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View b) {
                open(Paytm_Link, "Paytm");
            }
        });
        v.findViewById(R.id.mobikwik_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View b) {
                open(Mobikwik_Link, "Mobikwik");
            }
        });
        v.findViewById(R.id.freecharge_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View b) {
                open(Freecharge_Link, "Freecharge");
            }
        });
        v.findViewById(R.id.official_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View b) {
                open(Official_Link, "Official Website");
            }
        });
        return v;
    }

    // The link is read at tap time, so it is the one the screen set last.
    private void open(String link, String text) {
        // A default Custom Tab with no toolbar colour or menu items; requireContext throws
        // IllegalStateException if the sheet is no longer attached.
        new CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(link));
        // Called before dismiss, while the sheet is still attached to the host.
        mListener.onButtonClicked(text);
        // Removes the fragment, so a finder that looks it up by tag afterwards gets null.
        dismiss();
    }

    public interface BottomSheetListener {
        void onButtonClicked(String text);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The cast below throws ClassCastException for a host that does not implement
        // BottomSheetListener.
        super.onAttach(context);
        // Each screen that shows the sheet implements the listener.
        mListener = (BottomSheetListener) context;
    }
}
