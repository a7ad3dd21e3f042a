/*
 * Screen for picking a country or region calling code from a server list grouped by letter, and
 * returning the choice to the caller as an activity result. initData fetches the groups into
 * mLetterList and shows them through mRawAdapter. Typing in the search box builds a filtered copy
 * in mTempAdapter, and clearing the box restores the raw adapter. setListViewAdapter keeps
 * mCurrentAdapter pointing at whatever the list shows, so item clicks and the side letter index
 * both resolve positions against the visible data. Picking an area that has both a code and an id
 * ends the screen with RESULT_OK and the chosen bean.
 */
package com.peltara.literacy.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.platformcore.utils.StringUtils;
import com.peltara.library.uilibs.widget.editText.ClearEditText;
import com.peltara.library.uilibs.widget.index.IndexView;
import com.peltara.literacy.R;
import com.peltara.literacy.adapter.AreaCodeListAdapter;
import com.peltara.literacy.base.BasicActivity;
import com.peltara.literacy.entity.user.AreaCodeBean;
import com.peltara.literacy.entity.user.AreaCodeLetterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家或地区code
 */
public class ChooseAreaCodeActivity extends BasicActivity {
    private ListView mLvAreaCodeListRaw;
    private ClearEditText mCetSearch;
    private IndexView mIvIndex;
    /**
     * Set only in setListViewAdapter, together with the list's adapter; item clicks and index
     * jumps read positions from it, so the two must change together.
     */
    private AreaCodeListAdapter mCurrentAdapter;
    /**
     * Unfiltered adapter built from the server data; it is null until the request delivers, and
     * until then clearing the search leaves the list unchanged.
     */
    private AreaCodeListAdapter mRawAdapter;
    private AreaCodeListAdapter mTempAdapter;
    private List<AreaCodeLetterBean> mLetterList;

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is trimmed, so input of only spaces counts as empty and shows the full
            // list.
            String text = s.toString().trim();
            if (StringUtils.isNull(text)) {
                //显示原有数据
                if (mRawAdapter != null) {
                    setListViewAdapter(mRawAdapter);
                }
                return;
            }
            // Before the data has arrived there is nothing to filter, so the typed text is ignored
            // until the next edit.
            if (mLetterList == null) return;
            List<AreaCodeLetterBean> matchedLetterList = getMatchedLetterList(text, mLetterList);
            // A new adapter is built on every edit, and filtering always starts from the full
            // mLetterList, never from the previous result.
            mTempAdapter = new AreaCodeListAdapter(matchedLetterList, ChooseAreaCodeActivity.this.getApplicationContext());
            setListViewAdapter(mTempAdapter);
        }
    };

    /**
     * Also rebuilds the side index from the adapter's mLetterArray, so the letters match the
     * groups shown.
     */
    private void setListViewAdapter(AreaCodeListAdapter areaCodeListAdapter) {
        mLvAreaCodeListRaw.setAdapter(areaCodeListAdapter);
        mIvIndex.setIndexArray(areaCodeListAdapter.mLetterArray);
        mCurrentAdapter = areaCodeListAdapter;
    }

    /**
     * Case-insensitive substring search over each area's name and spelling, returning new letter
     * groups that hold only the matching areas in their original order. For example, the query
     * "ch" keeps an area whose spelling contains "Ch" even if its name does not.
     */
    private List<AreaCodeLetterBean> getMatchedLetterList(String s, List<AreaCodeLetterBean> mLetterList) {
        List<AreaCodeLetterBean> newLetterList = new ArrayList<>();

        for (AreaCodeLetterBean areaCodeLetterBean : mLetterList) {
            List<AreaCodeBean> area_code_list = areaCodeLetterBean.getArea_code_list();
            // A fresh group is made for each letter and is added to the result only on its first
            // match, so letters with no matching area are left out.
            AreaCodeLetterBean temp = new AreaCodeLetterBean();
            temp.setLetter(areaCodeLetterBean.getLetter());
            for (AreaCodeBean areaCodeBean : area_code_list) {
                String area_name = areaCodeBean.getArea_name();
                String area_name_spell = areaCodeBean.getArea_name_spell();
                // Skips an area only when both name and spelling are empty; if just one is empty
                // the contains check below uses only the other.
                if (StringUtils.isNull(area_name) && StringUtils.isNull(area_name_spell)) continue;
                // Skip the area unless at least one non-empty field contains the query.
                if ((StringUtils.isNull(area_name) || !area_name.toLowerCase().contains(s.toLowerCase()))
                        && (StringUtils.isNull(area_name_spell) || !area_name_spell.toLowerCase().contains(s.toLowerCase())))
                    continue;
                if (newLetterList.contains(temp))
                    temp.getArea_code_list().add(areaCodeBean);
                else {
                    newLetterList.add(temp);

                    temp.getArea_code_list().add(areaCodeBean);
                }
            }
        }
        return newLetterList;
    }

    public static void launchForResult(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, ChooseAreaCodeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.choose_country_and_area));

        mLvAreaCodeListRaw = findViewById(R.id.lv_area_code_list_raw);
        mCetSearch = findViewById(R.id.cet_search);
        mIvIndex = findViewById(R.id.iv_index);

        mCetSearch.setHint(getString(R.string.choose_country_and_area));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_area_code;
    }

    @Override
    protected void initListener() {
        mCetSearch.addTextChangedListener(watcher);
        mCetSearch.setOnEditorActionListener(onEditorActionListener);
        mIvIndex.setOnIndexChangedListener(onIndexChangedListener);
        mLvAreaCodeListRaw.setOnItemClickListener(onItemClickListener);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position refers to mCurrentAdapter, so a click in a filtered list maps to the
            // filtered item.
            AreaCodeBean item = (AreaCodeBean) mCurrentAdapter.getItem(position);
            Intent intent = new Intent();
            String area_code = item.getArea_code();
            String area_code_id = item.getArea_code_id();
            // An entry missing its code or id cancels instead of returning incomplete data; the
            // screen finishes either way.
            if (StringUtils.isNull(area_code) || StringUtils.isNull(area_code_id)) {
                setResult(RESULT_CANCELED, intent);
            } else {
                intent.putExtra("deliver_area_code_bean", item);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    };

    /**
     * Returns true for the search key so the action is consumed; filtering already happens as the
     * text changes.
     */
    private TextView.OnEditorActionListener onEditorActionListener =
            (v, actionId, event) -> actionId == EditorInfo.IME_ACTION_SEARCH;

    private IndexView.OnIndexChangedListener onIndexChangedListener = new IndexView.OnIndexChangedListener() {

        @Override
        public void onIndexChecked(String index, int position) {
            if (mCurrentAdapter != null && mLvAreaCodeListRaw != null) {
                // Converts the index letter's position into the first list row of that section and
                // scrolls that row to the top, both while dragging and on release.
                int positionForSection = mCurrentAdapter.getPositionForSection(position);
                mLvAreaCodeListRaw.setSelectionFromTop(positionForSection, 0);
            }
        }

        @Override
        public void onIndexChanging(String index, int position) {
            if (mCurrentAdapter != null && mLvAreaCodeListRaw != null) {
                int positionForSection = mCurrentAdapter.getPositionForSection(position);
                mLvAreaCodeListRaw.setSelectionFromTop(positionForSection, 0);
            }
        }
    };

    @Override
    protected void initData() {
        startGetAreaCodeData();
    }

    @Override
    protected RefreshType getRefreshType() {
        return RefreshType.ProgressBar;
    }

    private void startGetAreaCodeData() {
        // The callback stores the groups and swaps in a new raw adapter, replacing any list
        // currently shown.
        httpGet("api/core/user/member/getAreaCodeList")
                .cacheFirstS()
                .resultList(AreaCodeLetterBean.class)
                .subscribe(letterBeanList -> {
                    mLetterList = letterBeanList;
                    mRawAdapter = new AreaCodeListAdapter(mLetterList, getApplicationContext());
                    setListViewAdapter(mRawAdapter);
                });
    }

    @Override
    protected void reloadData() {
        // Reload repeats the same request.
        initData();
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit uses activity_bottom_out, with no enter animation for the screen underneath.
        overridePendingTransition(0, R.anim.activity_bottom_out);
    }
}
