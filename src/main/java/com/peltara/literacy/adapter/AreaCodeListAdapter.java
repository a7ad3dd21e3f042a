/*
 * Shows phone area codes grouped under letters, with fast scrolling through SectionIndexer. The
 * constructor flattens the per-letter groups into one row list and collects each group's letter as
 * a section label. Rows are read from that flat list, while counts and section lookups walk the
 * original groups in mList. The section lookups therefore assume the flat list and the groups
 * match in order and size.
 */
package com.peltara.literacy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.example.platformcore.utils.StringUtils;
import com.peltara.literacy.R;
import com.peltara.literacy.entity.user.AreaCodeBean;
import com.peltara.literacy.entity.user.AreaCodeLetterBean;
import com.peltara.literacy.global.ReadToolApp;

import java.util.ArrayList;
import java.util.List;

public class AreaCodeListAdapter extends BasicAdapter<AreaCodeLetterBean> implements SectionIndexer {
    private ArrayList<AreaCodeBean> mAreaCodeBeanList;
    public String[] mLetterArray;

    public AreaCodeListAdapter(List<AreaCodeLetterBean> list, Context context) {
        super(context, list);

        // With a null list, no letters and no flat list are built; getCount then reports 0.
        if (list == null) {
            return;
        }

        mLetterArray = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mLetterArray[i] = list.get(i).getLetter();
        }

        mAreaCodeBeanList = new ArrayList<>();

        for (AreaCodeLetterBean areaCodeLetterBean : list) {
            List<AreaCodeBean> areaCodeList = areaCodeLetterBean.getArea_code_list();

            if (areaCodeList != null && areaCodeList.size() > 0) {
                // Marks the first code of each non-empty group. A group whose list is null or
                // empty adds no rows, but its letter stays in mLetterArray.
                areaCodeList.get(0).setLetterFirst(true);
                mAreaCodeBeanList.addAll(areaCodeList);
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return mAreaCodeBeanList.get(position);
    }

    @Override
    public int getCount() {
        if (mList == null || mList.size() == 0) {
            return 0;
        }

        int count = 0;
        // Sums the group sizes. This equals the flat list's length, because the constructor copied
        // every non-null group in order.
        for (AreaCodeLetterBean area : mList) {
            count += (area.getArea_code_list() == null ? 0 : area.getArea_code_list().size());
        }

        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(ReadToolApp.sContext, R.layout.item_area_code, null);

            holder = new ViewHolder();
            holder.mRlLetterContainer = convertView.findViewById(R.id.rl_letter_container);
            holder.mTvAreaCodeLetter = convertView.findViewById(R.id.tv_area_code_letter);
            holder.mTvAreaName = convertView.findViewById(R.id.tv_area_name);
            holder.mTvAreaCode = convertView.findViewById(R.id.tv_area_code);
            holder.mLine = convertView.findViewById(R.id.line);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AreaCodeBean areaCodeBean = mAreaCodeBeanList.get(position);
        int previousPosition = position - 1;
        // A missing spelling has no first letter. The letter header appears when the first letter
        // differs from the previous row's, ignoring case.
        String spell = areaCodeBean.getArea_name_spell();
        String areaAcceptFirstLetter = StringUtils.isNull(spell) ? "" : spell.substring(0, 1);
        boolean isNeedShow = false;
        if(previousPosition >= 0) {
            String previousSpell = mAreaCodeBeanList.get(previousPosition).getArea_name_spell();
            String previousFirstLetter = StringUtils.isNull(previousSpell) ? "" : previousSpell.substring(0, 1);

            // For example, a previous "beijing" and a current "Baoding" give "b" and "B", which
            // match. That row shows the divider line instead of a header.
            boolean isSame = previousFirstLetter.equalsIgnoreCase(areaAcceptFirstLetter);

            isNeedShow = !isSame;
        }else{
            // Row 0 has no predecessor, so it always opens with a header.
            isNeedShow = true;
        }

        if (isNeedShow) {
            holder.mRlLetterContainer.setVisibility(View.VISIBLE);
            holder.mTvAreaCodeLetter.setText(areaAcceptFirstLetter);

            holder.mLine.setVisibility(View.GONE);
        } else {
            holder.mRlLetterContainer.setVisibility(View.GONE);

            holder.mLine.setVisibility(View.VISIBLE);
        }

        holder.mTvAreaName.setText(areaCodeBean.getArea_name());
        holder.mTvAreaCode.setText(areaCodeBean.getArea_code());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return mLetterArray;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        //取对应index section的第一个item
        AreaCodeBean areaCodeBean = mList.get(sectionIndex).getArea_code_list().get(0);
        // indexOf compares with equals and returns -1 if the item is not found. The group must
        // hold at least one code for the get(0) above to succeed.
        int position = mAreaCodeBeanList.indexOf(areaCodeBean);
        return position;
    }

    @Override
    public int getSectionForPosition(int position) {
        int start = 0;
        // Walks the groups with a running start offset. With group sizes 3 and 2, position 4
        // misses [0,3) and falls in [3,5), giving section 1. A position past every group returns
        // 0.
        for (int i =0 ;i< mLetterArray.length; i++) {
            int count = mList.get(i).getArea_code_list().size();
            if (position >= start && position < start+count){
                return i;
            }
            start += count;
        }
        return 0;
    }

    /**
     * Keeps the row's child views in the recycled row's tag, so findViewById runs only when a new
     * row is inflated.
     */
    static class ViewHolder {
        RelativeLayout mRlLetterContainer;
        TextView mTvAreaCodeLetter;
        TextView mTvAreaName;
        TextView mTvAreaCode;
        View mLine;
    }
}
