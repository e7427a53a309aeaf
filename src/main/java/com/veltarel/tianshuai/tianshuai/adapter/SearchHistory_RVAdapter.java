/*
 * Shows search history entries, each row with the entry's title and a delete icon. The adapter
 * keeps the caller's own list, so removeItem changes that same list and then tells RecyclerView
 * which row went away. Taps on a row and taps on its delete icon go to the optional
 * OnItemClickListener and OnItemDeleteListener, with the view, the current position and the bound
 * entry. The caller can answer a delete by calling removeItem with that position.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.IndexSearchListBean;

import java.util.List;

public class SearchHistory_RVAdapter extends RecyclerView.Adapter<SearchHistory_RVAdapter.mViewHolder> {

    /**
     * The same list object the caller passed in, so removals here show in the caller's list and
     * the other way round. Changes made elsewhere need a notify call before they reach the screen.
     */
    private List<IndexSearchListBean> mData;
    private LayoutInflater layoutInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnItemDeleteListener mOnItemDeleteListener;

    public SearchHistory_RVAdapter(Context context, List<IndexSearchListBean> data) {
        this.mContext = context;
        this.mData = data;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but without attaching lets the row take its layout params from
        // the RecyclerView.
        View view = layoutInflater.inflate(R.layout.item_search_history, viewGroup, false);
        mViewHolder viewHolder = new mViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final mViewHolder holder, int i) {
        // Captured at bind time and passed to both callbacks together with the row's current
        // adapter position.
        final IndexSearchListBean searchListBean = mData.get(i);
        holder.tvContent.setText(mData.get(i).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null){
                    // getAdapterPosition is read at tap time, so it still gives this row's index
                    // after rows above it are removed. It can be RecyclerView.NO_POSITION while an
                    // update is pending.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition(), searchListBean);
                }
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemDeleteListener != null){
                    mOnItemDeleteListener.onItemDelete(view, holder.getAdapterPosition(), searchListBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mData == null? 0: mData.size();
    }

    /**
     * 移除某个条目
     * @param position
     */
    public void removeItem(int position){
        // The item is removed from the shared list before the notify call, so RecyclerView sees a
        // count one lower. The position must be in range or List.remove throws. For example,
        // removing position 2 of 5 leaves 4 rows and animates row 2 out.
        mData.remove(position);
        notifyItemRemoved(position);
    }


    class mViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public mViewHolder(View itemView) {
            super(itemView);
            // Fills tvContent and ivDelete through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener){
        this.mOnItemDeleteListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position, IndexSearchListBean searchListBean);
    }

    public interface OnItemDeleteListener{
        void onItemDelete(View view, int position, IndexSearchListBean searchListBean);
    }
}
