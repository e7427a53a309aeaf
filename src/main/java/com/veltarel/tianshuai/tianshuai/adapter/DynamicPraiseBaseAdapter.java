/*
 * Supplies an AdapterView with rows for users who praised an item, each row showing an avatar and
 * a name. getView reuses a passed-in view through the ViewHolder kept in its tag. It fills the
 * avatar and name on both the new and the reused path, so a recycled row shows its current user.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDetailBean;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DynamicPraiseBaseAdapter extends BaseAdapter{

    private Context mContext;
    private List<DynamicDetailBean.DataBean.UserThingBean> mList;
    private LayoutInflater inflater;
    private RequestOptions requestOptions;
    public DynamicPraiseBaseAdapter(Context mContext, List<DynamicDetailBean.DataBean.UserThingBean>  mList) {
        this.mContext = mContext;
        this.mList = mList;
        inflater = LayoutInflater.from(mContext);
        // Built once and applied to every avatar load: full disk caching, the default avatar as
        // placeholder, centre-cropped and sized at 100 by 100 pixels.
        requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.default_avatar).centerCrop().override(100,100);
    }

    @Override
    public int getCount() {
        return mList == null?0:mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are just positions, so an id does not stay with its user when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null){
            // With a null parent, the root's layout_ attributes in item_dynamic_praise are not
            // applied.
            view = inflater.inflate(R.layout.item_dynamic_praise,null);
            viewHolder = new ViewHolder(view);
            // Only a null photo name picks the default avatar; an empty name is still appended to
            // the upload path.
            Glide.with(mContext)
                    .load(mList.get(position).getPhoto() == null
                            ? R.mipmap.default_avatar : "http://www.photo-host.example/Public/Home/Uploads/user/" + mList.get(position).getPhoto())
                    .apply(requestOptions)
                    .into(viewHolder.praiseAvatar);
            viewHolder.praiseName.setText(mList.get(position).getName());
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
            Glide.with(mContext)
                    .load(mList.get(position).getPhoto() == null
                            ? R.mipmap.default_avatar : "http://www.photo-host.example/Public/Home/Uploads/user/" + mList.get(position).getPhoto())
                    .apply(requestOptions)
                    .into(viewHolder.praiseAvatar);
            viewHolder.praiseName.setText(mList.get(position).getName());
        }
        return view;
    }

    /**
     * Holds the two views found once per inflated row, so reuse skips findViewById.
     */
    class ViewHolder{
        CircleImageView praiseAvatar;
        TextView praiseName;
        ViewHolder(View view){
            praiseAvatar = view.findViewById(R.id.praise_avatar);
            praiseName = view.findViewById(R.id.praise_name);
        }
    }
}
