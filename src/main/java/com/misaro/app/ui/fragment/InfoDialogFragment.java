/*
 * Shows a bottom-anchored info panel whose title and body depend on the INFO_DIALOG_TYPE argument:
 * a location-needed notice or an out-of-area notice listing the names of non-demo stores. The
 * window lets touches pass to the activity behind it and does not dim it. It cannot be cancelled
 * by outside touches, but the back key dismisses it and clears the CatalogActivity back stack. For
 * the location type, tapping the panel opens the location screen; otherwise a tap reveals the info
 * container if it is hidden.
 */
package com.misaro.app.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.misaro.app.AppShared;
import com.misaro.app.CatalogActivity;
import com.misaro.app.R;
import com.misaro.app.model.StoreInfo;
import com.misaro.app.ui.LocationActivity;

import java.util.List;

public class InfoDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Argument key holding the dialog type; a missing key reads as 0, which leaves the dialog
     * without a title or body.
     */
    public static final String INFO_DIALOG_TYPE = "infoDataTitleId";
    public static final int TYPE_LOCATION = 2;
    public static final int TYPE_OUTSIDE = 4;
    /**
     * Set from the argument in onCreateView and read by onClick; it stays 0 when no type was
     * given.
     */
    private int currentType;

    static InfoDialogFragment newInstance() {
        return new InfoDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout v = (RelativeLayout) inflater.inflate(R.layout.infodialogfragment, container, false);
        v.setOnClickListener(this);

        Bundle b = getArguments();
        if (b != null) {
            int dataTitleId = b.getInt(INFO_DIALOG_TYPE);
            // An unknown non-zero type still sets currentType, but it gets an empty title and no
            // body view.
            if (dataTitleId != 0) {
                currentType = dataTitleId;
                TextView title = v.findViewById(R.id.info_caption);
                title.setText(getDialogInfoTitle(dataTitleId));
                View dialogInfoView = getDialogInfoLayout(dataTitleId);
                if (dialogInfoView != null) {
                    LinearLayout layout = v.findViewById(R.id.info_container);
                    layout.addView(dialogInfoView);
                }
            }
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // With cancelling disabled the back key no longer dismisses the dialog by itself, so the
        // key listener below handles it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Every back key event is consumed; the dialog is dismissed and, when the host is
                // CatalogActivity, its back stack is emptied.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    dismiss();

                    if (getActivity() instanceof CatalogActivity) {
                        ((CatalogActivity) getActivity()).emptyBackStack();
                    }

                    return true;
                }
                return false;
            }
        });

        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the activity below, and
        // clearing FLAG_DIM_BEHIND keeps that activity undimmed.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Inflates the body for the given type, or returns null for any other type so that nothing is
     * added to the container.
     */
    private View getDialogInfoLayout(int typeId) {
        View layout = null;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        switch (typeId) {
            case TYPE_LOCATION:
                layout = inflater.inflate(R.layout.dialog_location_needed, null);
                break;
            case TYPE_OUTSIDE:
                layout = inflater.inflate(R.layout.dialog_out_operation_area, null);
                TextView cities = layout.findViewById(R.id.cities);
                List<StoreInfo> storeList = AppShared.getStoreList();
                // Joins non-demo store names with "  |  "; for example, stores A (demo), B and C
                // give "B  |  C". With no non-demo store the cities view keeps its layout text.
                StringBuilder sb = new StringBuilder();
                for (StoreInfo store : storeList) {
                    if (!store.isDemo) {
                        if (sb.length() != 0) {
                            sb.append("  |  ");
                        }
                        sb.append(store.name);
                    }
                }

                if (sb.length() != 0) {
                    cities.setText(sb.toString());
                }
                break;
        }
        return layout;
    }

    private String getDialogInfoTitle(int typeId) {
        String name = "";
        switch (typeId) {
            case TYPE_LOCATION:
                name = getString(R.string.dialog_info_location_needed);
                break;
            case TYPE_OUTSIDE:
                name = getString(R.string.dialog_info_out_of_area);
                break;
        }

        return name;
    }

    @Override
    public void onClick(View v) {
        // For the location type, every tap anywhere on the panel opens the location screen and
        // nothing else happens.
        if (currentType == TYPE_LOCATION) {
            if (getActivity() instanceof CatalogActivity) {
                ((CatalogActivity) getActivity()).showLocationActivity(LocationActivity.Source.WINE_DETAILS);
            }
            return;
        }

        // Only the root view registers this listener here, so the switch acts only when that root
        // carries the dialog_layout id.
        switch (v.getId()) {
            case R.id.dialog_layout:
                LinearLayout container = v.findViewById(R.id.info_container);
                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
