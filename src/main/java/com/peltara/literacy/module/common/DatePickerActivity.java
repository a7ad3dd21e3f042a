/*
 * Full-screen date picker that either saves the chosen date as the member's baby birthday and
 * moves on to nickname entry, or returns the date to the caller as a result. launchForResult
 * passes the previous date and the mode flag. initData reads them, sets the earliest selectable
 * day and preselects the previous date. Pressing the finish button formats the picked date and
 * acts only when it differs from the previous one.
 */
package com.peltara.literacy.module.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;

import com.example.platformcore.utils.DateUtils;
import com.example.platformcore.utils.StringUtils;
import com.example.platformcore.view.util.DialogUtils;
import com.peltara.library.uilibs.widget.button.RTButton;
import com.peltara.literacy.R;
import com.peltara.literacy.base.BasicActivity;
import com.peltara.literacy.base.RTBug;
import com.peltara.literacy.module.user.ModifyMemberNickActivity;
import com.peltara.literacy.module.user.RTUserInfo;

import java.util.Calendar;

public class DatePickerActivity extends BasicActivity {
    public static final int REQUEST_CODE_START_DATE_PICKER = 0x233;
    public static final String DELIVER_DATE_KEY = "deliver_date_key";
    public static final String DELIVER_MODIFY_AUTO_KEY = "deliver_modify_auto_key";
    private DatePicker datePicker;
    private RTButton btn_finish;
    private String oldDate;
    /**
     * True means save-and-continue mode. It is read in initData with a default of true, so
     * launch(), which sets no extras, opens in that mode.
     */
    private boolean isModifyAuto;

    public static void launch(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, DatePickerActivity.class);
        activity.startActivity(intent);
    }

    public static void launchForResult(Activity activity, int requestCode, String oldDate, boolean isModify) {
        if (activity == null) return;
        Intent intent = new Intent(activity, DatePickerActivity.class);
        intent.putExtra(DELIVER_DATE_KEY, oldDate);
        intent.putExtra(DELIVER_MODIFY_AUTO_KEY, isModify);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        // Sets the full-screen window flag as a side effect before the layout id is returned.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_date_picker;
    }

    @Override
    protected void initView() {
        datePicker = findViewById(R.id.datePicker);
        btn_finish = findViewById(R.id.btn_finish);
        if (isModifyAuto)
            btn_finish.setText(getString(R.string.nextstep));
    }

    @Override
    protected void initListener() {
        btn_finish.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        oldDate = intent.getStringExtra(DELIVER_DATE_KEY);
        isModifyAuto = intent.getBooleanExtra(DELIVER_MODIFY_AUTO_KEY, true);

        // 一百年前的时间节点
        Calendar preCalendar = Calendar.getInstance();
        preCalendar.add(Calendar.YEAR, -100);
        // Clamps the bound: if going back 100 years lands before the year in this check, the
        // minimum becomes that year's first day (month index 0 is January).
        if (preCalendar.get(Calendar.YEAR) < 1920) preCalendar.set(1920, 0, 1);
        datePicker.setMinDate(preCalendar.getTimeInMillis());

        if (!StringUtils.isNull(oldDate)) {
            // Expected to hold the year, the 1-based month and the day; the month is shifted to
            // DatePicker's 0-based form below.
            int[] dateArray = DateUtils.convertStringToDate(oldDate);
            if (dateArray != null && dateArray.length >= 3) {
                try {
                    datePicker.updateDate(dateArray[0], dateArray[1] - 1, dateArray[2]);
                } catch (Exception e) {
                    // A date the picker rejects is reported with its parsed parts and then
                    // rethrown, so the error still surfaces.
                    String errMsg = "DatePickerActivity initData " +
                            "oldDate is: " + oldDate + " year is: " + dateArray[0] + " month is: " + (dateArray[1] - 1) + " day is: " + dateArray[2];
                    RTBug.INSTANCE.postDefinedError(this, 166959, errMsg, false);
                    throw e;
                }
            }
        }
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.btn_finish) {
            startModifyDate();
        }
    }

    private void startModifyDate() {

        //年
        int year = datePicker.getYear();
        //月
        int month = datePicker.getMonth() + 1;
        //日
        int day = datePicker.getDayOfMonth();

        // Zero-pads the month and day to two digits, so year Y, month 3, day 7 gives Y-03-07; the
        // result is then compared as text with oldDate.
        String date = year + "-" + (month < 10 ? "0" : "") + month + "-" + (day >= 10 ? "" : "0") + day;
        // An unchanged date finishes without setting a result.
        if (!date.equals(oldDate)) {
            if (isModifyAuto) {
                RTUserInfo.updateMemberInfo("baby_birthday", date);
                // 进入设置昵称界面
                ModifyMemberNickActivity.launch(this);
            } else {
                // Reuses the launching Intent, so the new date replaces the old value under
                // DELIVER_DATE_KEY.
                Intent intent = getIntent();
                intent.putExtra(DELIVER_DATE_KEY, date);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_bottom_out);
    }

    @Override
    public void onBackPressed() {
        // In save-and-continue mode the back key is blocked with a toast, so the user must press
        // the button.
        if (isModifyAuto) {
            DialogUtils.showToast(getString(R.string.please_write_baby_nick));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isShowRemindDialog() {
        return false;
    }
}
