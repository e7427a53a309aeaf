/*
 * Shows search results as a list of titles from IndexSearchListBean entries. getItemViewType sorts
 * the entries by their type string, but onCreateViewHolder inflates the same item_search_result
 * row for every type, so all rows look alike. A tap passes the view, the current adapter position
 * and the bound entry to the optional OnItemClickListener.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.IndexSearchListBean;

import java.util.List;

public class SearchResultTitle_RVAdapter extends RecyclerView.Adapter<SearchResultTitle_RVAdapter.mViewHolder> {

    private List<IndexSearchListBean> mList;
    private LayoutInflater layoutInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public SearchResultTitle_RVAdapter(Context context, List<IndexSearchListBean> list) {
        this.mContext = context;
        this.mList = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The mapping is active to 0, fresh to 1 and video to 2, and any other string stays 0. The
        // type must not be null, since a switch on a null String throws NullPointerException.
        int res = 0;
        String type = mList.get(position).getType();
        switch (type){
            case "active":
                res = 0;
                break;
            case "fresh":
                res = 1;
                break;
            case "video":
                res = 2;
                break;
        }

        return res;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The view type i is not consulted, so every type shares this layout.
        View view = layoutInflater.inflate(R.layout.item_search_result, viewGroup, false);
        mViewHolder viewHolder = new mViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final mViewHolder holder, int i) {
        final IndexSearchListBean bean = mList.get(i);
        holder.tvTitle.setText(bean.getTitle());
        // The tag records the position at bind time, while the click handler reads the position at
        // tap time.
        holder.itemView.setTag(i);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null){
                    // The position is read when the row is tapped and may be
                    // RecyclerView.NO_POSITION while an update is pending.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition(), bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mList == null ? 0 : mList.size();
    }


    class mViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_result)
        TextView tvTitle;

        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    public interface OnItemClickListener{

        void onItemClick(View view, int position, IndexSearchListBean bean);
    }
}
