/*
 * Shows one category's copywriting articles as cards that share that category's icon. Each card
 * can copy its title or body, expand or collapse long text, save or enlarge its image, and share
 * the image. Callers append pages with addCopyWriteVos, and each bind then wires that row's
 * listeners against the adapter's activity and ShareHelper. The only per-row state is the
 * "展开"/"收起" label, which doubles as the row's expanded flag.
 */
package cn.zalronor.inputmethod.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.response.CopyWriteTypeVo;
import cn.zalronor.inputmethod.bean.response.CopyWriteVo;
import cn.zalronor.inputmethod.helper.ShareHelper;
import cn.zalronor.inputmethod.ui.activity.PhotoViewActivity;
import cn.zalronor.inputmethod.utils.BitmapUtil;
import cn.zalronor.inputmethod.utils.FileUtils;
import cn.zalronor.inputmethod.utils.MyUtils;
import cn.zalronor.inputmethod.utils.ShareUtil;
import cn.julia.superpermission.PermissionMgr;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.thl.commonframe.base.BaseAppFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CopyWriteForPyqAdapter extends RecyclerView.Adapter<CopyWriteForPyqAdapter.ViewHolder> {
    /**
     * Only ever appended to, so positions stay valid across pages, and the list starts empty
     * rather than null.
     */
    private List<CopyWriteVo> copyWriteVos = new ArrayList<>();
    BaseAppFragment baseAppFragment;
    CopyWriteTypeVo copyWriteTypeVo;
    /**
     * One helper is built in the constructor with the hosting activity and reused by every row's
     * Moments share.
     */
    ShareHelper shareHelper = null;
    Activity activity;

    public CopyWriteForPyqAdapter(CopyWriteTypeVo copyWriteTypeVo, Activity activity) {
        this.copyWriteTypeVo = copyWriteTypeVo;
        this.activity = activity;
        shareHelper = new ShareHelper(activity);
    }

    /**
     * Appends the new page after existing rows and rebinds every visible row rather than notifying
     * only the inserted range.
     */
    public void addCopyWriteVos(List<CopyWriteVo> copyWriteVos) {
        this.copyWriteVos.addAll(copyWriteVos);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_copywriting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The anonymous listeners below capture this item and the holder, so each rebind replaces
        // the previous listeners with ones for the current position.
        CopyWriteVo copyWriteVo = copyWriteVos.get(position);
        // With no article image, the save and share buttons are hidden along with the image. The
        // WeChat share renders the image view itself to a file.
        if (TextUtils.isEmpty(copyWriteVo.getArticlePic())) {
            holder.imageView.setVisibility(View.GONE);
            holder.wechatShare.setVisibility(View.GONE);
            holder.pyqShare.setVisibility(View.GONE);
            holder.saveImageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            Glide.with(holder.imageView).load(copyWriteVo.getArticlePic()).into(holder.imageView);
            holder.wechatShare.setVisibility(View.VISIBLE);
            holder.pyqShare.setVisibility(View.VISIBLE);
            holder.saveImageView.setVisibility(View.VISIBLE);
        }
        // The header icon comes from the category object passed to the constructor, so every row
        // shows the same icon.
        Glide.with(holder.headImageView).load(copyWriteTypeVo.getArticleTypePic()).into(holder.headImageView);
        holder.titleView.setText(copyWriteVo.getArticleTypeName());
        final String content = copyWriteVo.getArticleDetail();
        holder.contentView.setText(content);
        holder.titleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so any other long-click
                // handling on the view still runs after the copy.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(copyWriteVo.getArticleTypeName());
                MyUtils.showToast("文案标题复制成功！");
                return false;
            }
        });
        holder.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(copyWriteVo.getArticleDetail());
                MyUtils.showToast("文案内容复制成功！");
            }
        });
        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(content);
                MyUtils.showToast("文案内容复制成功！");
                return false;
            }
        });
        // Clears a recycled holder's 3-line clamp and "收起" label before the line count is measured
        // below.
        holder.contentView.setMinLines(0);
        // Fifty lines is the ceiling for the measurement pass, so the line count read in onPreDraw
        // reflects up to fifty lines of real text.
        holder.contentView.setMaxLines(50);
        holder.fullView.setText("展开");
        // The line count is only known after layout, so the clamp decision waits for the next
        // pre-draw pass.
        holder.contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the check run once per bind; left in place, it
                // would fire on every frame and re-clamp text the user had expanded.
                holder.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                // For example, five lines of text are cut to three with an ellipsis and "展开"
                // shown, while two lines leave the toggle invisible but still taking its space.
                if (holder.contentView.getLineCount() > 3) {
                    holder.contentView.setEllipsize(TextUtils.TruncateAt.END);
                    holder.contentView.setLines(3);
                    holder.fullView.setVisibility(View.VISIBLE);
                } else {
                    holder.fullView.setVisibility(View.INVISIBLE);
                }

                // Returning true lets the frame draw with the clamp already applied.
                return true;
            }
        });
        holder.fullView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The button label is the only record of the row's state: "展开" means collapsed, so
                // a tap expands and switches the label to "收起".
                if (holder.fullView.getText().equals("展开")) {
                    holder.fullView.setText("收起");
                    holder.contentView.setEllipsize(null);
                    // Turning single-line off lifts the three-line cap set by setLines(3), so the
                    // text grows to its full height.
                    holder.contentView.setSingleLine(false);
                } else {
                    holder.fullView.setText("展开");
                    holder.contentView.setEllipsize(TextUtils.TruncateAt.END);
                    holder.contentView.setLines(3);
                }
            }
        });
        holder.saveImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage permission is requested on each tap, and the image is downloaded from
                // its URL only in the granted callback.
                PermissionMgr.permission("STORAGE", Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .setDesc("存储权限：用于获取手机存储权限，供用户下载图片\n" +
                                "您如果拒绝该权限，将无法使用该功能\n")
                        .setActivity(activity)
                        .callback(new PermissionMgr.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                // 相关权限获取成功
                                FileUtils.saveImageFromUrl(activity, copyWriteVo.getArticlePic());

                            }

                            @Override
                            public void onDenied() { // 用户取消或者手动授权未成功导致失败
                                Toast.makeText(activity, "手动授权未成功", Toast.LENGTH_SHORT).show();
                            }
                        }).request();
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The photo viewer reads the image URL under the key "img_url".
                Bundle bundle = new Bundle();
                bundle.putString("img_url",copyWriteVo.getArticlePic());
                MyUtils.startActivity(activity, PhotoViewActivity.class,bundle);
            }
        });
        holder.wechatShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is rendered from what the image view currently displays rather than
                // downloaded, then compressed before it is handed to the share sheet.
                File src = BitmapUtil.saveViewToFile(activity, holder.imageView);
                File dest = BitmapUtil.compressFile(src);
                ShareUtil.shareFile(activity, dest);
            }
        });
        holder.pyqShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments sharing works from the image URL and goes through the adapter's
                // ShareHelper with the Moments send type.
                FileUtils.shareImagePathFromUrl(activity, copyWriteVo.getArticlePic(), shareHelper, ShareHelper.SEND_PYQ_TYPE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return copyWriteVos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView headImageView;
        public ImageView imageView,wechatShare;
        public TextView titleView, contentView, fullView, tvCopy;
        public LinearLayout saveImageView;
        ImageView pyqShare;

        private ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            headImageView = (RoundedImageView) view.findViewById(R.id.iv_copy_write_icon);
            imageView = (ImageView) view.findViewById(R.id.iv_image);
            titleView = (TextView) view.findViewById(R.id.tv_copy_write_tittle);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            fullView = (TextView) view.findViewById(R.id.tv_full_text);
            saveImageView = (LinearLayout) view.findViewById(R.id.ll_download_img);
            wechatShare = (ImageView) view.findViewById(R.id.iv_share_wechat);
            pyqShare = (ImageView) view.findViewById(R.id.iv_share_pyq);
            tvCopy = (TextView) view.findViewById(R.id.tv_copy);
        }
    }
}
