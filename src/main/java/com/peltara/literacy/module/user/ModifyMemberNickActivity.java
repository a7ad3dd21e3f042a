/*
 * Shows a screen for editing the member nickname, filling the field from ClientN.memberNick() each
 * time the screen resumes. A text watcher enables the complete button and the clear icon only
 * while the field has text. Tapping complete checks the text with StringUtils.validateMemberName
 * and sends it to RTUserInfo.updateMemberInfo, and the screen closes only from that call's
 * callback. Back presses show a toast instead of leaving, and every finish plays a
 * slide-out-to-bottom animation.
 */
package com.peltara.literacy.module.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.example.platformcore.utils.StringUtils;
import com.example.platformcore.view.util.DialogUtils;
import com.peltara.library.uilibs.widget.editText.ClearEditText;
import com.peltara.literacy.R;
import com.peltara.literacy.base.BasicActivity;
import com.peltara.literacy.global.ClientN;

public class ModifyMemberNickActivity extends BasicActivity {

    private ClearEditText mEtInputNick;
    private Button mBtnComplete;

    public static void launch(Activity activity) {
        if (activity == null) return;

        Intent intent = new Intent(activity, ModifyMemberNickActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_member_nick;
    }

    @Override
    protected void initView() {
        mEtInputNick = findViewById(R.id.et_input_nick);
        mBtnComplete = findViewById(R.id.btn_complete);

        // Typing is limited by the nickname filter built with 12, and the full check still runs on
        // submit.
        mEtInputNick.setFilters(new InputFilter[]{new StringUtils.MemberNickInputFilter(12)});
    }

    @Override
    protected void initListener() {
        mBtnComplete.setOnClickListener(this);

        mEtInputNick.addTextChangedListener(mWatcher);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.btn_complete) {
            toModifyNickCheck();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This resets the field on every resume, which overwrites unsaved edits; it also fires
        // mWatcher, so the button state matches the reloaded text.
        mEtInputNick.setText(ClientN.memberNick());
    }

    @Override
    protected boolean isAutoProcessPlayAnim() {
        return false;
    }

    // 昵称合法性检测
    private void toModifyNickCheck() {
        String editNick = mEtInputNick.getText().toString();
        // An invalid nickname returns with no action here, so any message to the user must come
        // from validateMemberName.
        if (!StringUtils.validateMemberName(editNick)) {
            return;
        }

        startModifyNick(editNick);
    }

    // 修改昵称
    private void startModifyNick(String editNick) {
        // The field is sent under the key "member_nick" with null as the third argument, and
        // finish runs only when the last-argument callback is called.
        RTUserInfo.updateMemberInfo("member_nick", editNick, null, data -> finish());
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 gives no enter animation for the screen shown next; this also applies when the
        // update callback closes the screen.
        overridePendingTransition(0, R.anim.activity_bottom_out);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen.
        DialogUtils.showToast(getString(R.string.please_write_nick));
    }

    // 监听昵称是否填写为空
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field disables the complete button, so an empty nickname cannot be
            // submitted from it.
            if (s == null || s.length() == 0) {
                mBtnComplete.setEnabled(false);
                mEtInputNick.setClearIconVisible(false);
            } else {
                mBtnComplete.setEnabled(true);
                mEtInputNick.setClearIconVisible(true);
            }
        }
    };
}
