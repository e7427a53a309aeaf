/*
 * Feeds a RecyclerView grid of picked image paths for a publish screen, capped at nine, with an
 * extra add slot after the images while fewer than nine are held. getItemCount sizes the list.
 * onBindViewHolder sizes each cell from the screen width, shows or hides the delete icon and wires
 * both clicks to the listener. It then either loads the path with Glide or restores the add icon
 * the holder saved when it was created. mList comes from BaseRecyclerViewAdapter.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class DynamicPublishImageAdapter extends BaseRecyclerViewAdapter<String> {

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private Context mContext;

    public DynamicPublishImageAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // Below nine paths, one trailing add slot is added, so 3 paths give 4 items and index 3 is
        // the slot. Exactly nine paths show no slot, and a null list or one with more than nine
        // shows nothing.
        return mList != null && mList.size() < 9 ? mList.size() + 1 : mList != null && mList.size() == 9 ? mList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_publish_image, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) { // 普通布局

            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = wm.getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);

            int screenWidth = point.x;
            int dipWidth = 60;

            // Screen width is read on every bind, in pixels from Display.getSize. The cell is a
            // quarter of it minus 60 and 20, so a 1080-wide screen gives 270 - 80 = 190 for both
            // width and height.
            int imageWidth = (screenWidth / 4) - dipWidth - 20;

            ViewGroup.LayoutParams lp = ((ViewHolder) holder).mImage.getLayoutParams();
            lp.width = imageWidth;
            lp.height = imageWidth;

            // 未满 9 张时最后一项为添加按钮，不显示删除图标
            if (mList.size() < 9 && position == mList.size()) {
                ((ViewHolder) holder).mDelete.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).mDelete.setVisibility(View.VISIBLE);
            }

            ((ViewHolder) holder).mImage.setLayoutParams(lp);

            ((ViewHolder) holder).mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so the listener sees the holder's
                    // current index after inserts or removals. The listener must be set before any
                    // click, because it is called without a null check.
                    mOnItemClickListener.onImageClickListener(view, holder.getAdapterPosition());
                }
            });
            ((ViewHolder) holder).mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onImageDeleteClickListener(view, holder.getAdapterPosition());
                }
            });

            // Only real image slots load a picture. The add slot at index size shows the image
            // from the layout.
            if (mList.size() < 9 && position != mList.size()) {
                // Caches on disk and shows default_avatar while loading. An empty path falls back
                // to default_avatar itself, and override requests the image at the cell's computed
                // size.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).
                        placeholder(R.mipmap.default_avatar).centerCrop().override(imageWidth, imageWidth);
                Glide.with(mContext.getApplicationContext())
                        .load(TextUtils.isEmpty(mList.get(position)) ? R.mipmap.default_avatar : mList.get(position))
                        .apply(options)
                        .into(((ViewHolder) holder).mImage);
            } else if (mList.size() == 9) {
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).
                        placeholder(R.mipmap.default_avatar).centerCrop().override(imageWidth, imageWidth);
                Glide.with(mContext.getApplicationContext())
                        .load(TextUtils.isEmpty(mList.get(position)) ? R.mipmap.default_avatar : mList.get(position))
                        .apply(options)
                        .into(((ViewHolder) holder).mImage);
            } else {
                // Clearing cancels any load still bound to this recycled view, so a late image
                // cannot replace the add icon that is set next.
                Glide.with(mContext.getApplicationContext()).clear(((ViewHolder) holder).mImage);
                ((ViewHolder) holder).mImage.setImageDrawable(((ViewHolder) holder).mAddDrawable);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_delete)
        ImageView mDelete;
        @BindView(R.id.iv_image)
        ImageView mImage;
        private Drawable mAddDrawable;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Saves the drawable the layout gave the image view before any bind, so a holder later
            // reused for the add slot can get it back.
            mAddDrawable = mImage.getDrawable();
        }
    }

    public interface OnItemClickListener {
        void onImageClickListener(View view, int position);

        void onImageDeleteClickListener(View view, int position);
    }
}
