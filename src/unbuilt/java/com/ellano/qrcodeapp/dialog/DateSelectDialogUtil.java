/*
 * Lets the user pick a year, month and day in a dialog and reports the choice to a
 * DateSelectListener. showPickTimeDialog builds and shows the dialog, and through setDialogView
 * stores the DatePicker in a field. setDefaultDate, setMaxDate and setMinDate act on that field,
 * so they work only after the dialog has been shown. Confirm passes the picked date to the
 * listener and closes the dialog, while cancel only closes it; state is held per instance rather
 * than in static fields.
 */
package com.ellano.qrcodeapp.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ellano.qrcodeapp.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Date;

public class DateSelectDialogUtil {
    private AlertDialog dialog;
    private DateSelectListener dateSelectListener;
    private DatePicker datePicker;


    public void showPickTimeDialog(WeakReference<Activity> activity) {
        // Any exception while building, showing or sizing the dialog is printed and swallowed, so
        // callers get no signal that the dialog did not appear.
        try {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            View view = LayoutInflater.from(activity.get()).inflate(R.layout.dialog_date_select_layout, null);
            dialog = new AlertDialog.Builder(activity.get(), R.style.updateDialog_style).setView(view).create();
            setDialogView(view, dialog);
            // The dialog was already shown inside setDialogView, so this width of 800 pixels is
            // applied to a window that is on screen.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = 800;
            dialog.getWindow().setAttributes(params);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void setDialogView(View view, AlertDialog dialog) {
        datePicker = view.findViewById(R.id.dialog_date_select_dp);
        TextView cancelTView = view.findViewById(R.id.dialog_date_select_cancer_tv);
        TextView okTView = view.findViewById(R.id.dialog_date_select_sure_tv);
        cancelTView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okTView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateSelectListener != null) {
                    // DatePicker months count from 0, so one is added before reporting; a picker
                    // month of 0 reaches the listener as 1.
                    dateSelectListener.onDateSelected(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                }
                dialog.dismiss();
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 设置默认时间
     * @param date
     */
    public void setDefaultDate(Date date){

        // Date.getYear() counts from 1900, and getMonth() counts from 0 just as DatePicker.init
        // expects, so only the year needs shifting. Passing null sets no change listener on the
        // picker.
        datePicker.init(date.getYear()+1900,date.getMonth(),date.getDate(),null);

    }

    /**
     * 设置最大时间界限
     * @param date
     */
    public void setMaxDate(Date date) {
        datePicker.setMaxDate(date.getTime());
        // Divider recolouring is done here, so it takes effect only on dialogs for which
        // setMaxDate is called.
        setDatePickerDividerColor(datePicker);

    }

    /**
     * 设置最小时间界限
     * @param date
     */
    public void setMinDate(Date date) {
        datePicker.setMinDate(date.getTime());
    }

    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    public interface DateSelectListener {
        void onDateSelected(int year, int month, int dayOfMonth);
    }


    private void setDatePickerDividerColor(DatePicker datePicker) {
        // Reaches into the picker's view tree by position, expecting its first child to hold a row
        // of NumberPicker spinners; a different tree makes these casts throw ClassCastException.
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker npAll = (NumberPicker) mSpinners.getChildAt(i);
            // NumberPicker's divider field is found by name through reflection and replaced with a
            // ColorDrawable parsed from the fixed color string. The loop stops at the first match,
            // and if no field has that name nothing is changed.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#AAAAAA"));
                        pf.set(npAll, colorDrawable);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            resizeNumberPicker(npAll);//调节两个选择器之间的间距
        }
    }
    /**
     * Picks a suffix formatter by column index: 0 gives year, 1 gives month and any other index
     * falls back to day, so the month formatter turns 3 into "3月".
     */
    private NumberPicker.Formatter getFormat(int index) {
        NumberPicker.Formatter formatterYear = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + "年";
            }
        };
        NumberPicker.Formatter formatterMonth = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + "月";
            }
        };
        NumberPicker.Formatter formatterDay = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + "日";
            }
        };

        if (index == 0) {
            return formatterYear;
        } else if (index == 1) {
            return formatterMonth;
        } else {
            return formatterDay;
        }
    }

    private void resizeNumberPicker(NumberPicker np) {
        // New wrap-content params with zero margins replace whatever margins the spinner had, so
        // the spinners sit next to each other.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        np.setLayoutParams(params);
    }
}
