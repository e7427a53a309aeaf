/*
 * Lists user entries, each row showing an avatar, unit and name. A tap on a row reports the row
 * position and the bean's from and to user ids to an OnItemClickListener. There is one view type
 * and no footer, and the holder looks up its views once with findViewById. setListener must be
 * called before any row can be tapped, because the click handler calls mListener directly.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.PersonalAttentionBean;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class PersonalAttentionAdapter extends BaseRecyclerViewAdapter<PersonalAttentionBean.DataBean.FormBean> {

    private Context mContext;
    private OnItemClickListener mListener;

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Receives the position read at tap time and the two user ids of the tapped row's bean.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, String uid, String toUid);
    }

    public PersonalAttentionAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the item layout's root are
        // not applied.
        View view = View.inflate(mContext, R.layout.item_my_attention_rectangle,null);
        return new itemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final PersonalAttentionBean.DataBean.FormBean bean = mList.get(position);
        // Avatars are cached on disk in every form, center-cropped and requested at 350 by 350
        // pixels.
        RequestOptions mRequestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(350, 350);

        // A null or empty photo name loads the default avatar resource; otherwise the name is
        // appended to the user-uploads path.
        Glide.with(mContext.getApplicationContext())
                .load( TextUtils.isEmpty(bean.getPhoto()) ?
                        R.mipmap.default_avatar :
                        "http://www.app-host.example/Public/Home/Uploads/user/" + bean.getPhoto() )
                .apply(mRequestOptions)
                .into(((itemViewHolder)holder).avatar);
        ((itemViewHolder)holder).university.setText(bean.getUnit());
        ((itemViewHolder)holder).username.setText(bean.getName());
        ((itemViewHolder) holder).mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when tapped, so it reflects later list changes and
                // can be RecyclerView.NO_POSITION (-1) if the item is gone, while bean stays the
                // one captured at bind time.
                mListener.onItemClickListener(holder.getAdapterPosition(),bean.getFromUid(),bean.getToUid());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Keeps the row root as the click target and caches the three child views so binding does no
     * lookups.
     */
    private class itemViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView avatar;
        private TextView username,university;
        private View mView;

        private itemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            avatar = (CircleImageView) itemView.findViewById(R.id.civ_user_avatar);
            university = (TextView) itemView.findViewById(R.id.tv_user_university);
            username = (TextView) itemView.findViewById(R.id.tv_user_nickname);

        }
    }
}
