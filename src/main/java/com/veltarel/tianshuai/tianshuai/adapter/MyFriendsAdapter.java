/*
 * Feeds an AdapterView such as a ListView with contacts, showing each contact's name, unit and
 * avatar under a letter heading. getView reuses convert views through a holder stored as the row's
 * tag. The heading letter is the first character of the name's pinyin. A row shows it only when it
 * differs from the previous contact's letter, so headings group correctly only when the list is
 * ordered by that letter.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.ContactsBean;
import com.veltarel.tianshuai.tianshuai.util.PinYinUtils;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyFriendsAdapter extends BaseAdapter {

    private List<ContactsBean> mData;
    private Context mContext;
    private LayoutInflater inflater;

    public MyFriendsAdapter(Context context, List<ContactsBean> data) {
        mData = data;
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is its position, so ids change whenever the list changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A fresh row is inflated only when there is no view to recycle. Its child views are
            // found once and kept in the holder stored as the row's tag.
            convertView = inflater.inflate(R.layout.item_my_friends, null);
            holder.tvWord = (TextView) convertView.findViewById(R.id.tv_word);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_friends_name);
            holder.tvUnit = (TextView) convertView.findViewById(R.id.tv_friends_school);
            holder.mUserAvatar = (CircleImageView) convertView.findViewById(R.id.ci_friends_header);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ContactsBean bean = mData.get(position);
        // The heading letter is recomputed on every bind from the name's pinyin.
        String word = PinYinUtils.getPinyin(String.valueOf(bean.getName())).substring(0, 1);
        holder.tvWord.setText(word);
        holder.tvName.setText(String.valueOf(bean.getName()));
        holder.tvUnit.setText(bean.getUnit());
        // 加载头像
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(350, 350);
        // An empty avatar name loads the bundled default image. Other names are appended to the
        // user upload path and center-cropped at 350 by 350.
        Glide.with(mContext.getApplicationContext())
                .load(TextUtils.isEmpty(bean.getAvatar()) ? R.mipmap.default_avatar :
                        "http://www.media-host.example/Public/Home/Uploads/user/" + bean.getAvatar())
                .apply(requestOptions)
                .into(holder.mUserAvatar);

        // The first row always shows its letter, and each later row hides it when the previous
        // contact shares that letter. For two consecutive contacts whose pinyin both start with Z,
        // only the first shows Z.
        if (position == 0) {
            holder.tvWord.setVisibility(View.VISIBLE);
        } else {
            String headerWord = PinYinUtils.getPinyin(mData.get(position - 1).getName() + "")
                    .substring(0, 1);
            if (word.equals(headerWord)) {
                holder.tvWord.setVisibility(View.GONE);
            } else {
                holder.tvWord.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    private class ViewHolder{
        private TextView tvWord;
        private TextView tvName;
        private TextView tvUnit;
        private CircleImageView mUserAvatar;
    }
}
