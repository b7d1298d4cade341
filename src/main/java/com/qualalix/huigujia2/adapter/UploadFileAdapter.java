/*
 * Manages a grid of upload slots: an "add" tile plus picked images and documents that the user can
 * preview or delete. Item types pick the layout and the binding branch in convert: type 1 is the
 * add tile, type 2 an image, and types 3 to 5 documents. Images come in through addImage, which
 * opens a single-choice album picker, compresses the chosen file with Luban and inserts it just
 * before the last entry. getValidData returns the entries that count as upload content, and
 * resetData puts the list back to one default item.
 */
package com.qualalix.huigujia2.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.BasicGalleryWrapper;
import com.yanzhenjie.album.api.widget.Widget;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity;
import com.qualalix.huigujia2.model.FileItem;
import com.qualalix.huigujia2.model.RemoteFile;
import com.qualalix.huigujia2.ui.common.OfficeActivity;
import com.qualalix.huigujia2.util.MyImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadFileAdapter extends BaseMultiItemQuickAdapter<FileItem, BaseViewHolder> {
    public UploadFileAdapter() {
        // The adapter starts with no list, so callers are expected to call resetData or setNewData
        // before anything shows.
        super(null);
        // Only type 1 uses the add layout; types 2 to 5 share one layout and differ only in how
        // convert binds it.
        addItemType(1, R.layout.upload_add_image_recycle_item);
        addItemType(2, R.layout.upload_normal_image_recycle_item);
        addItemType(3, R.layout.upload_normal_image_recycle_item);
        addItemType(4, R.layout.upload_normal_image_recycle_item);
        addItemType(5, R.layout.upload_normal_image_recycle_item);
    }

    /**
     * Replaces the whole list with a single default FileItem, dropping every picked file.
     */
    public void resetData(){
        List<FileItem> fileItems = new ArrayList<>();
        fileItems.add(new FileItem());
        setNewData(fileItems);
    }

    /**
     * Builds a new list rather than a view of the adapter data, so changing the result does not
     * touch the adapter.
     */
    public List<FileItem> getValidData() {
        return StreamSupport.stream(getData())
                .filter(new Predicate<FileItem>() {
                    @Override
                    public boolean test(FileItem item) {
                        // Null entries and items whose isValidData is false, such as the
                        // placeholder, are left out.
                        return item!=null && item.isValidData();
                    }
                }).collect(Collectors.toList());
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FileItem item) {
        if (item == null){
            return;
        }
        // The adapter position is read once at bind time, and the delete listeners below remove
        // that index.
        final int position = helper.getAdapterPosition();
        switch (item.getItemType()) {
            case 1:
                // Only registers the child click; the picker is launched by whatever item-child
                // click listener is set on the adapter, for example one that calls addImage.
                helper.addOnClickListener(R.id.iv_add);
                break;
            case 2:
                helper.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remove(position);
                    }
                });
                ImageView imageView = (ImageView) helper.getView(R.id.iv_image);
                AlbumFile albumFile = item.getAlbumFile();
                // A local album file and a remote URL may both be set; the Glide load below then
                // replaces the URI image in the same view.
                if (albumFile != null) {
                    imageView.setImageURI(Uri.parse(albumFile.getPath()));
                }
                if (!TextUtils.isEmpty(item.getImageUrl())) {
                    Glide.with(imageView).load(item.getImageUrl()).into(imageView);
                }

                helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlbumFile clickedAlbumFile = item.getAlbumFile();
                        // If neither source is present the wrapper stays null and tapping does
                        // nothing.
                        BasicGalleryWrapper wrapper = null;
                        if (clickedAlbumFile != null) {
                            List<AlbumFile> selectItems = Collections.singletonList(clickedAlbumFile);
                            wrapper = Album.galleryAlbum(mContext)
                                    .checkedList(new ArrayList<>(selectItems));
                        }
                        // Assigned after the album branch, so when both exist the preview shows
                        // the remote URL.
                        if (!TextUtils.isEmpty(item.getImageUrl())) {
                            List<String> selectItems = Collections.singletonList(item.getImageUrl());
                            wrapper = Album.gallery(mContext)
                                    .checkedList(new ArrayList<>(selectItems));
                        }

                        if (wrapper!=null){
                            // The preview opens one item at index 0 with selection turned off, so
                            // it is view-only.
                            wrapper.currentPosition(0)
                                    .checkable(false)
                                    .widget(Widget.newDarkBuilder(mContext).title("查看大图").build())
                                    .start();
                        }
                    }
                });
                break;
            case 3:
            case 4:
            case 5:
                helper.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remove(position);
                    }
                });
                // A local document URI gets a static icon, and tapping it opens the viewer with
                // that URI.
                final Uri uri = item.getDocUri();
                if (uri != null){
                    helper.setImageResource(R.id.iv_image, item.getDocImage());
                    helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("extra_uri", uri);
                            ActivityUtils.startActivity(bundle, OfficeActivity.class);
                        }
                    });
                }

                final ImageView imageView2 = (ImageView) helper.getView(R.id.iv_image);
                final RemoteFile remoteFile = item.getRemoteFile();
                // When both a URI and a remote file exist, this later listener replaces the URI
                // one, so the remote file is what opens.
                if (remoteFile != null){
                    RequestBuilder requestBuilder = Glide.with(imageView2).load(item.getDocImage());
                    ((RequestBuilder) requestBuilder.fitCenter()).into(imageView2);
                    helper.setOnClickListener(R.id.iv_image , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The viewer receives the remote URL and the encoded file name under
                            // these keys instead of a URI.
                            bundle.putSerializable("extra_url", remoteFile.getUrl());
                            bundle.putSerializable("string", remoteFile.getEncodedFileName());
                            ActivityUtils.startActivity(bundle, OfficeActivity.class);
                        }
                    });
                }
                break;
            default:
        }
    }

    public void addImage(@NonNull final BaseActivity activity){
        Album.image(activity)
                .singleChoice()
                .widget(Widget.newDarkBuilder(activity)
                        .title("上传材料")
                        .statusBarColor(ColorUtils.getColor(R.color.colorPrimary))
                        .toolBarColor(ColorUtils.getColor(R.color.colorPrimary))
                        .build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // singleChoice means the result holds one file, so only index 0 is read.
                        AlbumFile item = result.get(0);
                        if (item != null) {
                            Logger.d("item path:" + item.getPath());
                            compressImage(activity, item);
                        }
                    }
                })
                .start();
    }

    private void compressImage(@NonNull final BaseActivity activity, @NonNull final AlbumFile albumFile){
        // Compression runs asynchronously, and the listener callbacks drive the loading indicator
        // and the insertion.
        Luban.with(activity)
                .load(albumFile.getPath())
                .ignoreBy(100)
                .setTargetDir(MyImageUtils.getInnerImageDir(activity))
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and any path ending in ".gif" in any case,
                        // such as "A.GIF", so those are not compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // Every start is matched by a hide in onSuccess or onError.
                        activity.showLoadingProgress();
                    }

                    @Override
                    public void onSuccess(File file) {
                        activity.hideLoadingProgress();
                        // The AlbumFile now points at the compressed copy in the inner image
                        // directory, and that path is what the tile displays.
                        albumFile.setPath(file.getPath());
                        // Inserting at size-1 keeps the last entry at the end: with [img1, add]
                        // the size is 2, so the new item goes to index 1, giving [img1, img2,
                        // add].
                        addData(getData().size()-1, new FileItem(albumFile));
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.hideLoadingProgress();
                        // The indicator is hidden first, so a failure leaves no spinner behind and
                        // only shows the exception message.
                        ToastUtils.showShort(e.getMessage());
                    }
                }).launch();
    }
}
