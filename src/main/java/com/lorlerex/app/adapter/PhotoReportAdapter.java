/*
 * Manages a small grid of complaint photos holding three kinds of item: real photos, a camera
 * button that asks the listener to add a photo, and a blank placeholder. initItems seeds the list
 * as [space, button]. addPhoto fills the placeholder first, then inserts before the button, and at
 * three items replaces the trailing button. removeItem undoes these steps and notifies the
 * listener. getPhotos and getPhotoFiles return only the real photos.
 */
package com.lorlerex.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.app.R;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 投诉图片adapter
 */
public class PhotoReportAdapter extends BaseRecyclerAdapter<PhotoReportAdapter.PhotoItem> {
    private OnPhotoActionListener listener;
    /**
     * Shared by every button row; the add action itself is left to the listener.
     */
    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onAddClick();
            }
        }
    };

    public PhotoReportAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_photo_report_pic;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // A button row shows the camera icon on a rounded background and opens the add action when
        // tapped.
        if (getItem(position).isButton()) {
            viewHolder.mIvPic.setImageResource(R.mipmap.icon_photo_camera);
            viewHolder.mIvPic.setOnClickListener(photoClickListener);
            viewHolder.mIvPic.setBackgroundDrawable(AppUtils.getDrawable(R.drawable.shape_light_background_corner));
        } else {
            if (getItem(position).getBitmap() != null) {
                viewHolder.mIvPic.setImageBitmap(getItem(position).getBitmap());
            } else {
                // Placeholder rows, and photos without a bitmap, end up showing no image.
                viewHolder.mIvPic.setImageBitmap(null);
            }
            // Clearing the listener and background undoes what a recycled button row had set.
            viewHolder.mIvPic.setOnClickListener(null);
            viewHolder.mIvPic.setBackgroundDrawable(null);
        }
        // The delete icon appears only on real photos.
        viewHolder.mIvDel.setVisibility(!getItem(position).isButton() && !getItem(position).isSpace() ? View.VISIBLE : View.GONE);
        viewHolder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured when this row was bound, not by the holder's
                // current position.
                removeItem(position);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView mIvPic;

        @BindView(R.id.iv_del)
        ImageView mIvDel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnPhotoActionListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    private void removeItem(int position) {
        // Read before the list changes, so the listener gets the item that was tapped.
        PhotoItem item = getItem(position);
        // With two or fewer items only one photo is left, as in [photo, button]. Slot 0 becomes a
        // placeholder, so the list returns to its starting [space, button] shape.
        if(items.size()<=2){//只剩一张图片时，用占位项替换
            Logger.d("remove first item, replace space");
            items.set(0, new PhotoItem(true));
            notifyItemChanged(0);
        }else {
            // With three items and a photo in the last slot there is no button. Deleting that
            // photo puts a button back in slot 2 instead of shrinking the list: [a, b, c] tapping
            // c gives [a, b, button].
            if (position == 2 && !items.get(2).isButton()) {//加号不是button
                Logger.d("last item is not button");//最后一个位置加号
                PhotoItem last = new PhotoItem();
                last.setButton(true);
                items.set(2, last);
                notifyItemChanged(2);
            } else {//删除点击的图片
                // Otherwise the tapped photo is removed. For example, [a, b, c] tapping a gives
                // [b, c], and then a button is appended.
                items.remove(position);
                notifyItemRemoved(position);
                Logger.d("remove item=[%s]", position);
                // Adds a button when the removal left a photo last, as happens when all three
                // slots held photos.
                if (!items.get(items.size() - 1).isButton()) {//最后一个添加加号
                    PhotoItem last = new PhotoItem();
                    last.setButton(true);
                    items.add(last);
                    notifyItemInserted(items.size() - 1);
                }
                // Rebinds the first two rows so their click handlers capture their shifted
                // positions.
                notifyItemRangeChanged(0, 2);
            }
        }
        if (listener != null) {
            listener.onPhotoChanged(item);
        }
    }

    public interface OnPhotoActionListener {
        void onAddClick();

        void onPhotoChanged(PhotoItem photoItem);
    }

    public void addPhoto(PhotoItem photoItem) {
        // A placeholder in slot 0 means there are no photos yet, so the new photo replaces it:
        // [space, button] becomes [photo, button].
        if (!AppUtils.isListEmpty(items) && items.get(0).isSpace()) {
            Logger.d("first item is space");
            items.set(0, photoItem);
        }else if (items.size()==3&&items.get(2).isButton()){
            Logger.d("last item is button");
            items.set(2, photoItem);
        }else{
            Logger.d("insert item index=[%s]",items.size()-1);
            // Otherwise the photo is inserted just before the trailing button: [a, button] becomes
            // [a, b, button]. On an empty list the index would be -1 and throw, so initItems must
            // run first.
            items.add(items.size()-1,photoItem);
        }
        notifyDataSetChanged();
    }

    public void initItems() {
        // Appends to the current list, so a second call adds another placeholder and button.
        PhotoItem space = new PhotoItem();
        PhotoItem button = new PhotoItem();
        space.setSpace(true);
        button.setButton(true);
        items.add(space);
        items.add(button);
        notifyDataSetChanged();
    }

    /**
     * One grid entry. The button and space flags mark the two non-photo kinds. local chooses
     * whether the file is dir plus name or dir plus remoteName.
     */
    public static class PhotoItem {
        private String dir;
        private String name;
        private Bitmap bitmap;
        private boolean button;
        private boolean local;
        private boolean space;
        private String remoteName;

        public void setButton(boolean button) {
            this.button = button;
        }

        public void setSpace(boolean space) {
            this.space = space;
        }

        public PhotoItem() {

        }
        /**
         * Together with setSpace, the only way to mark an item as a placeholder.
         */
        public PhotoItem(boolean space){
            this.space = space;
        }

        public PhotoItem(Bitmap bitmap, String dir, String name, boolean local) {
            this.dir = dir;
            this.name = name;
            this.bitmap = bitmap;
            this.local = local;
        }

        public boolean isLocal() {
            return local;
        }

        public String getName() {
            return name;
        }

        public String getDir() {
            return dir;
        }

        public boolean isButton() {
            return button;
        }

        public boolean isSpace() {
            return space;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getRemoteName() {
            return remoteName;
        }

        public void setRemoteName(String remoteName) {
            this.remoteName = remoteName;
        }
    }

    public List<PhotoItem> getPhotos() {
        // Skips null, button and placeholder entries and keeps grid order.
        List<PhotoItem> photos = new ArrayList<>();
        if (!AppUtils.isListEmpty(items)) {
            for (PhotoItem item : items) {
                if (item != null && !item.isButton() && !item.isSpace()) {
                    photos.add(item);
                }
            }
        }
        return photos;
    }

    public List<File> getPhotoFiles(){
        List<File> photos = new ArrayList<>();
        if (!AppUtils.isListEmpty(items)) {
            for (PhotoItem item : items) {
                if (item != null && !item.isButton() && !item.isSpace()) {
                    // Local photos resolve to dir plus name. Remote ones use dir plus remoteName
                    // and are skipped when that name is empty, so this list can be shorter than
                    // getPhotos.
                    if (item.isLocal()){
                        photos.add(new File(item.getDir(), item.getName()));
                    } else {
                        if (!AppUtils.isEmpty(item.getRemoteName())){
                            photos.add(new File(item.getDir(), item.getRemoteName()));
                        }
                    }
                }
            }
        }
        return photos;
    }
}
