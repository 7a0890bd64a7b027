/*
 * Shows media thumbnails in a three-column grid of squares and tracks which files the user has
 * picked. mDataSource holds what is displayed and selectedMedia holds the picks in pick order,
 * which gives each pick its 1-based index. Item size comes from a container-size callback on every
 * bind. Taps toggle the pick, enforce the optional maximum in multi-choose mode, notify the
 * chosen-item listener and rebind the whole grid.
 */
package cn.zalronor.inputmethod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import apache.rio.kluas_update.utils.Lg;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.MediaFile;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaFileChooseAdapter extends RecyclerView.Adapter<MediaFileChooseAdapter.MediaItemViewHolder> {

    public static final int KColumnCount = 3;
    public static final int KItemSpace = 2;
    private ArrayList<MediaFile> mDataSource;
    private Context mContext;

    /**
     * Set to the tapped position on each click.
     */
    private int mCurrentSelectedPosition = -1;
    private OnChosenItemListener mOnChosenItemListener;
    private OnGetContainerViewOrientSizeListener mOnGetContainerViewOrientSizeListener;

    private boolean mIsSingleChoose;
    /**
     * A value of zero or less means no limit, because the cap is checked only when mMax > 0.
     */
    private int mMax=-1;

    /**
     * Created in the constructor, so it is non-null from then on and its order defines each file's
     * displayed pick number.
     */
    private ArrayList<MediaFile> selectedMedia;

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        mMax = max;
    }

    public interface OnGetContainerViewOrientSizeListener {
        int onGetContainerViewOrientSize();
    }

    public boolean isIsSingleChoose() {
        return mIsSingleChoose;
    }

    public void setOnGetContainerViewOrientSizeListener(OnGetContainerViewOrientSizeListener onGetContainerViewOrientSizeListener) {
        this.mOnGetContainerViewOrientSizeListener = onGetContainerViewOrientSizeListener;
    }

    public void setOnChosenItemListener(OnChosenItemListener onChosenItemListener) {
        this.mOnChosenItemListener = onChosenItemListener;
    }

    public void setIsSingleChoose(boolean mIsSingleChoose) {
        this.mIsSingleChoose = mIsSingleChoose;
    }

    public void addSelectedMediaFile(MediaFile mediaFile) {
        // In single-choose mode the new file replaces any previous pick, so the list always holds
        // exactly one file afterwards.
        if(mIsSingleChoose) {
            if (selectedMedia != null) {
                selectedMedia.clear();
            }else{
                selectedMedia=new ArrayList<>();
            }
            selectedMedia.add(mediaFile);
        }else{
            if(selectedMedia != null &&!selectedMedia.contains(mediaFile)) {
                selectedMedia.add(mediaFile);
            }
        }

        // The listener is told about the add even when multi-choose skipped a file that was
        // already picked.
        if(mOnChosenItemListener != null) {
            mOnChosenItemListener.onMediaItemAdd(mediaFile);
        }

    }

    public void removeSelectedMediaFile(MediaFile mediaFile) {
        if (selectedMedia != null&&selectedMedia.contains(mediaFile)) {
            selectedMedia.remove(mediaFile);
        }

        // The listener is told about the removal even when the file was not picked.
        if (mOnChosenItemListener != null) {
            mOnChosenItemListener.onMediaItemRemoved(mediaFile);
        }
    }

    public boolean isMediaFileSelected(MediaFile mediaFile) {
        if (selectedMedia != null) {
            return selectedMedia.contains(mediaFile);
        }
        return false;
    }

    /**
     * Returns the 1-based pick number as text, for example "3" for the third file picked, or an
     * empty string when the file is not picked.
     */
    public String getSelectedMediaFileIndex(MediaFile mediaFile) {
        if (selectedMedia != null) {
            if (selectedMedia.contains(mediaFile)) {
                return selectedMedia.indexOf(mediaFile) + 1 + "";
            }
        }
        return "";
    }

    public static interface OnChosenItemListener {
        void onMediaItemAdd(MediaFile file);

        void onMediaItemRemoved(MediaFile file);
    }

    public MediaFileChooseAdapter(Context context) {
        this(context, null);
    }

    public MediaFileChooseAdapter(Context context, List<MediaFile> mMediaFiles) {
        mContext = context;
        mDataSource = new ArrayList<MediaFile>();
        selectedMedia=new ArrayList<MediaFile>();
        if (mMediaFiles != null) {
            mDataSource.addAll(mMediaFiles);
        }
    }

    /**
     * Single-choose replaces the whole grid with this one file, while multi-choose appends it if
     * absent and animates an insert at the old size.
     */
    public void addMediaFile(MediaFile mediaFile) {
        if (mDataSource != null) {
            final int index = mDataSource.size();
            if (mIsSingleChoose) {
                mDataSource.clear();
                mDataSource.add(mediaFile);
                notifyDataSetChanged();
            } else {
                if (!mDataSource.contains(mediaFile)) {
                    mDataSource.add(mediaFile);
                    notifyItemInserted(index);
                }
            }
        }
    }

    public void addMediaFiles(List<MediaFile> mediaFiles) {
        if (mDataSource != null) {
            // Files already present are skipped, and each file added triggers its own full rebind.
            for (MediaFile mediaFile : mediaFiles) {
                if (!mDataSource.contains(mediaFile)) {
                    mDataSource.add(mediaFile);
                    notifyDataSetChanged();
                }
            }

        }
    }

    public ArrayList<MediaFile> getCheckedMediaFiles() {
        return selectedMedia;
    }

    public ArrayList<MediaFile> getMediaFiles() {
        return mDataSource;
    }

    @Override
    public MediaFileChooseAdapter.MediaItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent yields a view without LayoutParams, which is why
        // onBindViewHolder must handle getLayoutParams() returning null.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_file_chosen, null, false);
        return new MediaFileChooseAdapter.MediaItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MediaItemViewHolder mediaItemViewHolder, final int position) {
        final MediaFile mediaFile = mDataSource.get(position);

        ViewGroup.LayoutParams layoutParams = mediaItemViewHolder.itemView.getLayoutParams();
        // container size minus the spacing between items, split evenly across the columns
        int orientSize = (mOnGetContainerViewOrientSizeListener != null ? mOnGetContainerViewOrientSizeListener.onGetContainerViewOrientSize() : 0) - 8;
        // For a 308-pixel container this gives (308 - 8) / 3 = 100-pixel squares; with no size
        // listener, (0 - 8) / 3 is -2, which equals ViewGroup.LayoutParams.WRAP_CONTENT.
        final int itemWidth = orientSize / KColumnCount;
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(itemWidth, itemWidth);
            mediaItemViewHolder.itemView.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
        }

        final String thumbPath = mediaFile.getThumbPath();
        // The thumbnail loads only when the holder's recorded file is a different object from this
        // one and the thumbnail file exists on disk, so a missing thumbnail leaves whatever image
        // the view already shows.
        if (mediaItemViewHolder.mediaFile != mediaFile && new File(thumbPath).exists()) {
            Glide.with(mContext)
                    .load(thumbPath).into(mediaItemViewHolder.mMediaThumbnailImageView);
            mediaFile.getPath();
        }
        setCheckedStatus(mediaItemViewHolder, mediaFile);
        mediaItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentSelectedPosition = position;
                updateSelectedItemStatus(mediaItemViewHolder, mediaFile);
            }
        });
    }


    /**
     * finalCount is the pick count before this tap, so with mMax 9 and nine picks, a tap on a
     * tenth file unchecks its button and reports 9.
     */
    private void updateSelectedItemStatus(final MediaItemViewHolder holder, final MediaFile mediaFile) {
        int finalCount = selectedMedia.size();

        boolean isChecked = isMediaFileSelected(mediaFile);

        if (!isChecked && mMax > 0 && selectedMedia.size() >= mMax && !mIsSingleChoose) {
            holder.cbWater.setChecked(false);
            MyUtils.showToast(mContext, "当前最多选择" + finalCount + "张图片");
            return;
        }

        if (isChecked) {
            removeSelectedMediaFile(mediaFile);
        } else {
            addSelectedMediaFile(mediaFile);
        }

        setCheckedStatus(holder, mediaFile);
        // Everything is rebound because removing a pick shifts the numbers of every later pick.
        notifyDataSetChanged();
    }

    private void setCheckedStatus(final MediaItemViewHolder holder,final MediaFile mediaFile) {
        boolean isChecked = isMediaFileSelected(mediaFile);
        Lg.d("xxxxxxx", "setCheckedStatus ," + " isChecked = " + isChecked);
        if (isChecked) {
            holder.cbWater.setChecked(true);
        } else {
            holder.cbWater.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    /**
     * Giving each position its own view type means a recycled holder is only reused for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class MediaItemViewHolder extends RecyclerView.ViewHolder {
        MediaFile mediaFile;
        ImageView mMediaThumbnailImageView;
        RadioButton cbWater;

        public MediaItemViewHolder(View itemView) {
            super(itemView);
            mMediaThumbnailImageView = (ImageView) itemView.findViewById(R.id.video_thumbnail);
            cbWater = (RadioButton) itemView.findViewById(R.id.cb_water);

        }
    }

}
