/*
 * Shows a list of PublishContentInfo items as four kinds of row, chosen by each item's type code:
 * HTML text in a WebView, an image loaded by Glide with a menu of buttons, video HTML in a
 * WebView, and reprinted HTML rendered as styled text. getItemViewType turns codes 11 to 14 into
 * view types, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * passes the item to that holder's setData. Clicks go to three optional listeners that are set
 * after construction and null-checked at click time. Callbacks receive the holder's adapter
 * position at the moment of the click, not the position it had when bound.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.PublishContentInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NewDiscoveryPublishContentListAdapter extends BaseRecyclerViewAdapter<PublishContentInfo> {
    /**
     * Each of these three listeners may stay null; every click handler checks before calling, so
     * an unset listener makes those clicks do nothing.
     */
    private OnItemDeleteListener mOnItemDeleteListener;
    private OnTxtClickListener mOnTxtClickListener;
    private OnImageViewClickListener mOnImageViewClickListener;
    /**
     * Used only by the image holder, which takes its application context for Glide.
     */
    private Context mContext;


    public NewDiscoveryPublishContentListAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        mOnItemDeleteListener = onItemDeleteListener;
    }

    public void setOnTxtClickListener(OnTxtClickListener onTxtClickListener) {
        mOnTxtClickListener = onTxtClickListener;
    }

    public void setOnImageViewClickListener(OnImageViewClickListener onImageViewClickListener) {
        mOnImageViewClickListener = onImageViewClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty inherited list there is no item to read, so the base adapter's view type
        // is used. Otherwise, for example, type 12 returns 12, and type 5 falls through to the
        // base value.
        if (!mList.isEmpty()){
            int type = mList.get(position).getType();
            switch (type) {
                case 11:
                    return 11;
                case 12:
                    return 12;
                case 13:
                    return 13;
                case 14:
                    return 14;
                default:
                    break;
            }
        }
        // Any code outside 11 to 14 ends up here and gets whatever the base adapter returns.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // Each of the four codes pairs one layout with one holder class, and the holder finds its
        // child views by id in its constructor.
        switch (viewType) {
            case 11:
                // attachToRoot is false because RecyclerView attaches the row itself; passing
                // parent still applies its layout params to the inflated root.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_text, parent,false);
                viewHolder = new TextContentViewHolder(view);
                break;
            case 12:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_img, parent,false);
                viewHolder = new ImageContentViewHolder(view);
                break;
            case 13:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_video, parent,false);
                viewHolder = new VideoContentViewHolder(view);
                break;
            case 14:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_reprint, parent,false);
                viewHolder = new ReprintContentViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the item's type, decides which setData runs, so the holder made
        // for a view type always binds items of that type.
        PublishContentInfo info = mList.get(position);
        if (holder instanceof TextContentViewHolder) {
            ((TextContentViewHolder) holder).setData(info);
        } else if (holder instanceof ImageContentViewHolder) {
            ((ImageContentViewHolder) holder).setData(info);
        } else if (holder instanceof VideoContentViewHolder) {
            ((VideoContentViewHolder) holder).setData(info);
        } else if (holder instanceof ReprintContentViewHolder) {
            ((ReprintContentViewHolder) holder).setData(info);
        }
    }

    /**
     * Holds one text row: a WebView for the HTML content, a delete button, and the frame that
     * opens editing.
     */
    public class TextContentViewHolder extends RecyclerView.ViewHolder {
        private WebView mWebView;
        private Button mBtnDel;
        private FrameLayout mFrameLayout;

        @SuppressLint("SetJavaScriptEnabled")
        private TextContentViewHolder(View itemView) {
            super(itemView);
            mWebView = itemView.findViewById(R.id.item_tv_content);
            mBtnDel = itemView.findViewById(R.id.btn_delete);
            mFrameLayout = itemView.findViewById(R.id.content_container);
        }

        public void setData(final PublishContentInfo contentInfo) {
            // Turns on JavaScript and multiple windows and uses the default cache mode before
            // loading content.
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSupportMultipleWindows(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            // setMixedContentMode exists only from API 21 onward, so older devices skip the call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.LOAD_NORMAL);
            }
            // The item's HTML is spliced in after a head whose style sets body padding and margin
            // to zero, so the content sits flush against the WebView's edges.
            String html = "<html><head><style type=\"text/css\">body{padding: 0px;margin: 0px;}</style></head>" + contentInfo.getContent() + "<body></body></html>";
            // The charset is given inside the MIME type, and the encoding argument is null.
            mWebView.loadData(html, "text/html; charset=UTF-8", null);
            // BGAOnNoDoubleClickListener ignores a second click that comes too soon. The listener
            // is replaced on every bind, so the closure always holds the item currently shown.
            mFrameLayout.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mOnTxtClickListener != null) {
                        // getAdapterPosition is read at click time, so a row that moved after
                        // binding reports its current index; while the row is being removed it can
                        // be RecyclerView.NO_POSITION.
                        mOnTxtClickListener.onEditTextListener(contentInfo, getAdapterPosition());
                    }
                }
            });
            mBtnDel.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mOnItemDeleteListener != null) {
                        mOnItemDeleteListener.onDeleteListener(contentInfo, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Reprinted content is shown with Html.fromHtml in a plain TextView rather than a WebView;
     * deleting is its only action.
     */
    private class ReprintContentViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;
        private Button mBtnDel;

        @SuppressLint("SetJavaScriptEnabled")
        private ReprintContentViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.item_tv_content);
            mBtnDel = itemView.findViewById(R.id.btn_delete);
        }

        public void setData(final PublishContentInfo contentInfo) {
            // Html.fromHtml turns the HTML into styled spans; scripts and page layout are not
            // rendered.
            mTextView.setText(Html.fromHtml(contentInfo.getContent()));
            mBtnDel.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mOnItemDeleteListener != null) {
                        mOnItemDeleteListener.onDeleteListener(contentInfo, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * The image row has five click targets. The menu container is passed to most callbacks so the
     * receiver can show or hide the button menu.
     */
    private class ImageContentViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private Button mDeleteImg;
        private Button mBtnReplaceImg;
        private Button mCropImg;
        private Button mBtnPreview;
        private LinearLayout mMenuContainer;

        @SuppressLint("SetJavaScriptEnabled")
        private ImageContentViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.item_iv_img);
            mMenuContainer = itemView.findViewById(R.id.ll_menu_container);
            mBtnPreview = itemView.findViewById(R.id.btn_preview_img);
            mBtnReplaceImg = itemView.findViewById(R.id.btn_replace_img);
            mCropImg = itemView.findViewById(R.id.btn_crop_img);
            mDeleteImg = itemView.findViewById(R.id.btn_delete_img);
        }

        public void setData(final PublishContentInfo contentInfo) {
            // DiskCacheStrategy.ALL keeps both the original and the transformed image on disk, so
            // rebinding a recycled row can skip a network fetch.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // The application context ties the load to the app rather than to an Activity's
            // lifecycle.
            Glide.with(mContext.getApplicationContext()).load(contentInfo.getSrc())
                    .apply(options)
                    .into(mImageView);
            // Unlike the buttons, the image uses a plain OnClickListener, so rapid repeated taps
            // all reach onImageViewClick.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageViewClickListener != null) {
                        mOnImageViewClickListener.onImageViewClick(mMenuContainer, contentInfo, getAdapterPosition());
                    }
                }
            });

            mDeleteImg.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mOnImageViewClickListener != null) {
                        // Deleting an image passes only the position, not the item.
                        mOnImageViewClickListener.onDelClick(getAdapterPosition());
                    }
                }
            });
            mBtnReplaceImg.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mOnImageViewClickListener != null) {
                        mOnImageViewClickListener.onReplaceClick(mMenuContainer, contentInfo, getAdapterPosition());
                    }
                }
            });
            mBtnPreview.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mOnImageViewClickListener != null) {
                        // Preview gets the menu and the item but no position.
                        mOnImageViewClickListener.onImgPreview(mMenuContainer, contentInfo);
                    }
                }
            });
            mCropImg.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mOnImageViewClickListener != null) {
                        mOnImageViewClickListener.onImgCrop(mMenuContainer, contentInfo, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * The video row loads its HTML into a WebView and pauses or resumes that WebView according to
     * the item's pause flag.
     */
    private class VideoContentViewHolder extends RecyclerView.ViewHolder {
        private WebView mWebView;
        private Button mBtnDel;

        @SuppressLint("SetJavaScriptEnabled")
        private VideoContentViewHolder(View itemView) {
            super(itemView);
            mWebView = itemView.findViewById(R.id.item_wv);
            mBtnDel = itemView.findViewById(R.id.btn_delete);
        }

        public void setData(final PublishContentInfo contentInfo) {
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSupportMultipleWindows(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.LOAD_NORMAL);
            }
            // Same wrapping as the text row: zero body padding and margin, followed by the item's
            // HTML.
            String html = "<html><head><style type=\"text/css\">body{padding: 0px;margin: 0px;}</style></head>"
                    + contentInfo.getContent() + "<body></body></html>";
            mWebView.loadData(html, "text/html; charset=UTF-8", null);
            // a paused item gets its WebView paused through reflection, any other one resumed
            if (contentInfo.isOnPause()) {
                try {
                    // getMethod finds only public methods, so this looks up WebView's public
                    // no-argument onPause on the runtime class.
                    Method onPause = mWebView.getClass().getMethod("onPause");
                    onPause.invoke(mWebView, (Object[]) null);
                } catch (IllegalAccessException e) {
                    // Each reflection failure is only printed, so binding goes on and the WebView
                    // is left in whatever state it was in.
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            } else {
                // Resuming calls the method directly, with no reflection.
                mWebView.onResume();
            }
            mBtnDel.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mOnItemDeleteListener != null) {
                        mOnItemDeleteListener.onDeleteListener(contentInfo, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Fired by the delete button of the text, reprint and video rows, with the item and its
     * current adapter position.
     */
    public interface OnItemDeleteListener {
        void onDeleteListener(PublishContentInfo info, int position);
    }

    /**
     * Fired when the frame around a text row is clicked.
     */
    public interface OnTxtClickListener {
        void onEditTextListener(PublishContentInfo info, int position);
    }

    /**
     * Fired by the image row: onImageViewClick for the picture itself, and one method for each of
     * the four menu buttons.
     */
    public interface OnImageViewClickListener {
        void onImageViewClick(View view, PublishContentInfo info, int position);

        void onDelClick(int position);

        void onReplaceClick(View view, PublishContentInfo contentInfo, int position);

        void onImgPreview(View view, PublishContentInfo contentInfo);

        void onImgCrop(View view, PublishContentInfo contentInfo, int position);
    }
}
