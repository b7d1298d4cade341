/*
 * Wraps one entry of a file list: the add placeholder, a local file from an album pick or document
 * Uri, or a RemoteFile. Each entry gets a fixed view type at construction. getItemType hands that
 * type to the multi-type list adapter, getDocImage maps it to an icon, and convert2File turns a
 * local entry into a File. Serializing an item also serializes its localFile and remoteFile
 * objects.
 */
package com.qualalix.huigujia2.model;

import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yanzhenjie.album.AlbumFile;
import com.qualalix.huigujia2.R;

import java.io.File;
import java.io.Serializable;

public class FileItem implements MultiItemEntity, Serializable {
    public static final int VIEW_TYPE_ADD_IMAGE = 1; //加号
    public static final int VIEW_TYPE_NORMAL_IMAGE = 2; //图片文件
    public static final int VIEW_TYPE_PDF = 3; //pdf文件
    public static final int VIEW_TYPE_WORD = 4; //word文档
    public static final int VIEW_TYPE_EXCEL = 5; //excel文档
    /**
     * Final and set exactly once by each constructor, so an item's type never changes after
     * creation.
     */
    private final int mViewType;

    private LocalFile localFile;
    private RemoteFile remoteFile;

    /**
     * The no-argument form creates the add placeholder, which isValidData rejects.
     */
    public FileItem() {
        mViewType = VIEW_TYPE_ADD_IMAGE;
    }

    public FileItem(AlbumFile file) {
        localFile = new LocalFile(file);
        mViewType = VIEW_TYPE_NORMAL_IMAGE;
    }

    /**
     * A bare Uri is always typed as a PDF; the two-argument form is needed for Word or Excel.
     */
    public FileItem(Uri uri) {
        localFile = new LocalFile(uri);
        mViewType = VIEW_TYPE_PDF;
    }

    public FileItem(Uri uri, int mViewType) {
        localFile = new LocalFile(uri);
        this.mViewType = mViewType;
    }

    /**
     * Checks run PDF, then Word, then Excel; anything else, images included, falls back to the
     * normal image type.
     */
    public FileItem(@NonNull RemoteFile file) {
        remoteFile = file;

        if (remoteFile.isPDF()) {
            mViewType = VIEW_TYPE_PDF;
        } else if (remoteFile.isWord()) {
            mViewType = VIEW_TYPE_WORD;
        } else if (remoteFile.isExcel()) {
            mViewType = VIEW_TYPE_EXCEL;
        } else {
            mViewType = VIEW_TYPE_NORMAL_IMAGE;
        }
    }

    public LocalFile getLocalFile() {
        return localFile;
    }

    public RemoteFile getRemoteFile() {
        return remoteFile;
    }

    public String getImageUrl() {
        return getRemoteFile() == null ? null : getRemoteFile().getUrl();
    }

    public AlbumFile getAlbumFile() {
        return localFile == null ? null : localFile.getAlbumFile();
    }

    public Uri getDocUri() {
        return localFile == null ? null : localFile.getDocUri();
    }

    @Override
    public int getItemType() {
        return mViewType;
    }

    @DrawableRes
    public  int getDocImage() {
        switch (mViewType) {
            case VIEW_TYPE_PDF:
                return R.drawable.ic_pdf;
            case VIEW_TYPE_WORD:
                return R.drawable.ic_docx;
            case VIEW_TYPE_EXCEL:
                return R.drawable.ic_xls;
            default:
                return 0;
        }
    }

    public boolean isValidData() {
        return mViewType != VIEW_TYPE_ADD_IMAGE;
    }

    /**
     * Prefers the album path, then converts the document Uri; a remote-only item or the
     * placeholder has neither and yields null.
     */
    public File convert2File() {
        AlbumFile albumFile = getAlbumFile();
        if (albumFile != null) {
            return new File(albumFile.getPath());
        }

        Uri uri = getDocUri();
        if (uri != null) {
            return UriUtils.uri2File(uri);
        }
        return null;
    }
}
