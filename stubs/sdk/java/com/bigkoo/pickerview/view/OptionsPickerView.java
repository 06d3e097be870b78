// Stand-in for Android-PickerView's one-column options picker (the library is not served here):
// show() opens a dialog with the title and a single-choice list of the options, the last chosen
// one checked; choosing an option closes it and reports the option's index.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private int selectedOption;
    private List<T> options = new ArrayList<>();

    public OptionsPickerView(Context context, String title, int selectedOption, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.selectedOption = selectedOption;
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        this.options = options;
    }

    public void show() {
        CharSequence[] items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, selectedOption, (dialog, which) -> {
                    selectedOption = which;
                    dialog.dismiss();
                    listener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                })
                .show();
    }
}
