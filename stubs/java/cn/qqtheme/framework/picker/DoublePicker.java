/*
 * Builds a plain dialog around two NumberPickers and passes their current values to onPicked as
 * the selected indexes; setDividerVisible ignores its argument, whereas in AndroidPicker false
 * hides the wheels' divider lines.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for AndroidPicker's DoublePicker (cn.qqtheme.framework.picker), which no registry here
 * serves: a dialog with two wheels over the two lists, each between its labels; 确定 hands the two
 * selected indexes to the pick listener.
 */
public class DoublePicker {
    private final Activity activity;
    private final List<String> firstData, secondData;
    private boolean cycleDisable = true;
    private int firstIndex, secondIndex, textSize = 16, padLeft, padTop;
    private CharSequence firstPrefix, firstSuffix, secondPrefix, secondSuffix;
    private OnPickListener listener;

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        this.activity = activity;
        this.firstData = firstData;
        this.secondData = secondData;
    }

    /** NumberPicker always draws its selection dividers. */
    public void setDividerVisible(boolean dividerVisible) {
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    public void setFirstLabel(CharSequence prefix, CharSequence suffix) {
        firstPrefix = prefix;
        firstSuffix = suffix;
    }

    public void setSecondLabel(CharSequence prefix, CharSequence suffix) {
        secondPrefix = prefix;
        secondSuffix = suffix;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setContentPadding(int leftRight, int topBottom) {
        padLeft = leftRight;
        padTop = topBottom;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding((int) (padLeft * density), (int) (padTop * density), (int) (padLeft * density), (int) (padTop * density));
        label(wheels, firstPrefix);
        NumberPicker first = wheel(wheels, firstData, firstIndex);
        label(wheels, firstSuffix);
        label(wheels, secondPrefix);
        NumberPicker second = wheel(wheels, secondData, secondIndex);
        label(wheels, secondSuffix);
        root.addView(wheels);
        LinearLayout buttons = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button sure = new Button(activity);
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onPicked(first.getValue(), second.getValue());
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.show();
    }

    private void label(LinearLayout parent, CharSequence text) {
        if (text != null) {
            TextView tv = new TextView(activity);
            tv.setText(text);
            // textSize reaches only these label views, so the NumberPicker items keep their
            // default size, while AndroidPicker's setTextSize sizes the wheel items.
            tv.setTextSize(textSize);
            parent.addView(tv);
        }
    }

    private NumberPicker wheel(LinearLayout parent, List<String> data, int index) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(0);
        picker.setMaxValue(data.size() - 1);
        picker.setDisplayedValues(data.toArray(new String[0]));
        picker.setValue(index);
        picker.setWrapSelectorWheel(!cycleDisable);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker);
        return picker;
    }
}
