/*
 * Lists remembered login usernames, each row with the name and a delete icon. The adapter holds
 * the caller's list itself, not a copy. Taps on a row or its icon are forwarded to an optional
 * callback, which also receives that list. A delete is expected to end with removeItem, which
 * removes the entry from that list and animates the row out.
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

import java.util.List;

public class RecordUsername_RVAdapter extends RecyclerView.Adapter<RecordUsername_RVAdapter.mViewHolder> {
    /**
     * Holds the same list object the caller passed in, so removeItem changes the caller's list
     * too.
     */
    private List<String> mData;
    private LayoutInflater layoutInflater;
    private OnClickCallBack mCallBack;

    public RecordUsername_RVAdapter(Context context, List<String> data) {
        mData = data;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_login_username, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final mViewHolder holder, final int position) {
        holder.tvLoginUsername.setText(mData.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // The whole list is passed along with the position so the callback can read
                    // the chosen name. The position can be RecyclerView.NO_POSITION (-1) while a
                    // removal is still being laid out.
                    mCallBack.onItemClick(v, holder.getAdapterPosition(), mData);
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // The delete tap only reports the position; nothing is removed until the
                    // callback calls removeItem.
                    mCallBack.onDeleteClick(v, holder.getAdapterPosition(), mData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    public void removeItem(int position) {
        // The entry is removed before the adapter is notified, so the item count already matches
        // when RecyclerView animates. A position outside the list makes List.remove throw
        // IndexOutOfBoundsException.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_login_username)
        TextView tvLoginUsername;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnClickCallBack(OnClickCallBack clickCallBack) {
        mCallBack = clickCallBack;
    }

    public interface OnClickCallBack {
        void onItemClick(View v, int position, List<String> data);
        void onDeleteClick(View v, int position, List<String> data);
    }
}
