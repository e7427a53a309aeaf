/*
 * Supplies the rows of a list of users who liked, each an avatar and a name. getView inflates a
 * row only when no recycled view is passed and keeps its looked-up views in a ViewHolder stored as
 * the view's tag. On every call it then loads the avatar and sets the name for position i.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.DynamicRelayDetailBean;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 文件描述：转发详情的赞列表
 */
public class DynamicRelayPraiseBaseAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<DynamicRelayDetailBean.DataBean.UserThingBean> mList;
    /**
     * Built once and applied to every avatar load: full disk caching, the default avatar as
     * placeholder while loading, center crop, and decoding at 100 by 100 pixels.
     */
    private RequestOptions requestOptions ;

    public DynamicRelayPraiseBaseAdapter(Context mContext, List<DynamicRelayDetailBean.DataBean.UserThingBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.inflater = LayoutInflater.from(mContext);
        this.requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.default_avatar)
                .centerCrop()
                .override(100, 100);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Throws if i is out of range; getCount keeps callers within bounds for a non-null list.
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            // Inflated without a parent, so the root's XML layout params are not applied; the
            // holder's views are found once here and reused through the tag.
            view = inflater.inflate(R.layout.item_dynamic_praise, null);
            ViewHolder viewHolder = new ViewHolder(view);
            // Only a null photo falls back to the default avatar; any other value, empty included,
            // is appended to the upload base path.
            Glide.with(mContext)
                    .load(mList.get(i).getPhoto() == null ? R.mipmap.default_avatar : "http://www.images.example/Public/Home/Uploads/user/" + mList.get(i).getPhoto())
                    .apply(requestOptions)
                    .into(viewHolder.praiseAvatar);
            viewHolder.praiseName.setText(mList.get(i).getName());
            view.setTag(viewHolder);
        }else {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            Glide.with(mContext)
                    .load(mList.get(i).getPhoto() == null ? R.mipmap.default_avatar : "http://www.images.example/Public/Home/Uploads/user/" + mList.get(i).getPhoto())
                    .apply(requestOptions)
                    .into(viewHolder.praiseAvatar);
            viewHolder.praiseName.setText(mList.get(i).getName());
        }
        return view;
    }

    class ViewHolder {

        CircleImageView praiseAvatar;
        TextView praiseName;

        ViewHolder(View view) {
            praiseAvatar = (CircleImageView) view.findViewById(R.id.praise_avatar);
            praiseName = (TextView) view.findViewById(R.id.praise_name);
        }
    }

}
