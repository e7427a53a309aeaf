/*
 * Shows each MyAttentionBean concern entry as a row with avatar, name and a second line holding
 * the email. Taps on a row report its position and the from and to user ids stored on the entry.
 * The list is held by reference from the constructor, so the caller must notify the adapter after
 * changing it. Holders look up their views once, and onBindViewHolder reattaches the click handler
 * on every bind.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.MyAttentionBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyAttentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<MyAttentionBean.DataBean.ConcernBean> mList;

    /**
     * The row click calls this listener directly, so setListener must run before any row is
     * tapped.
     */
    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClickListener(int position, String fromUid, String toUid);
    }

    public MyAttentionAdapter(Context context, List<MyAttentionBean.DataBean.ConcernBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout. With a null root, RecyclerView supplies default
        // LayoutParams for the inflated view.
        View view = View.inflate(mContext, R.layout.item_my_attention, null);
        return new itemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MyAttentionBean.DataBean.ConcernBean bean = mList.get(position);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(350, 350);
        // A null or empty photo loads the default avatar. Otherwise the server upload path plus
        // the file name is loaded, decoded at 350 by 350 pixels and center-cropped.
        Glide.with(mContext.getApplicationContext()).load(TextUtils.isEmpty(bean.getPhoto()) ? R.mipmap.default_avatar
                : "http://www.app-host.example/Public/Home/Uploads/user/" + bean.getPhoto()).apply(options).into(((itemViewHolder) holder).avatar);
        ((itemViewHolder) holder).username.setText(bean.getName());
        ((itemViewHolder) holder).sign.setText(bean.getEmail());
        ((itemViewHolder) holder).mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is taken from the holder at click time, while the ids come from the
                // bean captured at bind time.
                mListener.onItemClickListener(holder.getAdapterPosition(), bean.getFromUid(), bean.getToUid());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter works before any data has been supplied.
        return null != mList ? mList.size() : 0;
    }

    private class itemViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView username;
        private TextView sign;
        private View mView;

        private itemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            // The views are found once and kept in these fields, so binding a row does no view
            // lookups.
            avatar = (ImageView) itemView.findViewById(R.id.user_avatar);
            username = (TextView) itemView.findViewById(R.id.user_username);
            sign = (TextView) itemView.findViewById(R.id.user_sign);
        }
    }
}
