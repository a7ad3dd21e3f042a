/*
 * Lists share targets as cells with an icon and a name. Binding fills the cell and sets a click
 * listener that reports the bound position through this class's own position-only listener, which
 * is separate from the base class's generic listener. Each holder's cell layout is chosen when
 * that holder is created, from the list size at that moment.
 */
package com.peltara.literacy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltara.literacy.R;
import com.peltara.literacy.adapter.holder.BaseRecyclerViewHolder;
import com.peltara.umeng.entity.share.SharePlatFormBean;

import java.util.List;

public class SharePlatformAdapter extends BaseRecyclerAdapter<SharePlatFormBean>{

    private SharePlatformAdapter.OnItemClickListener onItemClickListener;

    public SharePlatformAdapter(List<SharePlatFormBean> list, Context context) {
        super(context,list);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        SharePlatFormBean sharePlatFormBean = mList.get(position);
        // Holders of any other type are left unbound.
        if (holder instanceof ViewHolder) {
            ((ViewHolder)holder).mIvPlatformIcon.setImageResource(sharePlatFormBean.getIconSrc());
            ((ViewHolder)holder).mTvPlatformName.setText(sharePlatFormBean.getName());

            // The lambda captures the position passed to this bind. If no listener is set, clicks
            // do nothing.
            holder.itemView.setOnClickListener(v->{
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(v,position);
                }
            });

        }

    }

    @Override
    protected BaseRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = null;

        //5个分享时使用单独的布局
        if(mList.size() == 5) {
            view = View.inflate(mContext, R.layout.item_share_platform_v5, null);
        }else{
            view = View.inflate(mContext, R.layout.item_share_platform, null);
        }

        BaseRecyclerViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private static class ViewHolder extends BaseRecyclerViewHolder {
        ImageView mIvPlatformIcon;
        TextView mTvPlatformName;

        public ViewHolder(View itemView) {
            super(itemView);

            mIvPlatformIcon = (ImageView) itemView.findViewById(R.id.iv_platform_icon);
            mTvPlatformName = (TextView) itemView.findViewById(R.id.tv_platform_name);
        }
    }

    /**
     * This overloads the base setter instead of overriding it, because the parameter type differs.
     * The base class's listener field is left unchanged.
     */
    public void setOnItemClickListener(SharePlatformAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }
}
