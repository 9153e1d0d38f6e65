package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for PickTime's DatePickDialog (com.codbking.widget), which no registry here serves: a
 * dialog with year, month and day wheels that opens on the start date, offers the years within
 * yearLimit of it, shows the date in the message format and hands it to the sure listener on 确定.
 */
public class DatePickDialog extends Dialog {
    private Date startDate = new Date();
    private int yearLimit = 10;
    private String messageFormat = "yyyy-MM-dd";
    private OnChangeLisener changeListener;
    private OnSureLisener sureListener;
    private NumberPicker year, month, day;
    private TextView message;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    /** DateType has only TYPE_YMD, so the wheels are always year, month and day. */
    public void setType(DateType type) {
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnChangeLisener(OnChangeLisener changeListener) {
        this.changeListener = changeListener;
    }

    public void setOnSureLisener(OnSureLisener sureListener) {
        this.sureListener = sureListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        Calendar c = Calendar.getInstance();
        c.setTime(startDate);
        year = wheel(wheels, c.get(Calendar.YEAR) - yearLimit, c.get(Calendar.YEAR) + yearLimit, c.get(Calendar.YEAR));
        month = wheel(wheels, 1, 12, c.get(Calendar.MONTH) + 1);
        day = wheel(wheels, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_MONTH));
        root.addView(wheels);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            dismiss();
            if (sureListener != null) {
                sureListener.onSure(picked());
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        changed();
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            changed();
            if (changeListener != null) {
                changeListener.onChanged(picked());
            }
        });
        parent.addView(picker);
        return picker;
    }

    private void changed() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        message.setText(new SimpleDateFormat(messageFormat, Locale.getDefault()).format(picked()));
    }

    private Date picked() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        return c.getTime();
    }
}
