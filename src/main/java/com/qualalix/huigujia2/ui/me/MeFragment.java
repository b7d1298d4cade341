/*
 * Shows the profile screen: avatar, name, account and organization, the app version, and entries
 * for password change, a help page, a customer-service call, an about page and logout.
 * onViewCreated fills the header from UserUtils.getUser(), switching between a member layout and a
 * guest layout whose name text is a sign-in prompt. Actions that need a session first check
 * UserUtils.isUserLogin() and send guests to UserSignInActivity. An avatar change goes from an
 * action sheet to the Album gallery or camera, then through Luban compression, then to
 * uploadUserAvatar, which shows and stores the returned URL. Network calls are composed with
 * RxSchedulers.ioMain and bindUntilDestroy before subscribing.
 */
package com.qualalix.huigujia2.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.api.ApiService;
import com.qualalix.huigujia2.api.observer.ApiItemsObserver;
import com.qualalix.huigujia2.api.observer.ApiObserver;
import com.qualalix.huigujia2.api.result.ApiItemsResult;
import com.qualalix.huigujia2.api.result.ApiResult;
import com.qualalix.huigujia2.base.BaseFragment;
import com.qualalix.huigujia2.model.Corporation;
import com.qualalix.huigujia2.model.LoginInfo;
import com.qualalix.huigujia2.model.User;
import com.qualalix.huigujia2.network.RxSchedulers;
import com.qualalix.huigujia2.ui.web.WebActivity;
import com.qualalix.huigujia2.util.MyImageUtils;
import com.qualalix.huigujia2.util.UserUtils;
import com.qualalix.huigujia2.widget.MyDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MeFragment extends BaseFragment {


    /**
     * Factory that attaches an empty argument Bundle; this class never reads its arguments.
     */
    public static MeFragment newInstance() {
        Bundle bundle = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Views assigned by MeFragment_ViewBinding; unbind sets each of them back to null.
     */
    @BindView(R.id.iv_avatar)
    RoundedImageView iv_avatar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.layout_user_account_org)
    View layout_user_account_org;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_org)
    TextView tv_org;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The version name gets a V prefix, e.g. a version name of 2.1.0 is shown as V2.1.0.
        tv_version.setText("V" + AppUtils.getAppVersionName());
        // Reads the stored user once when the view is created; a null user selects the guest
        // layout.
        setupUserInfo(UserUtils.getUser());
    }


    /**
     * The name only reacts for guests, where it reads as the sign-in prompt; for a signed-in user
     * the tap does nothing.
     */
    @OnClick(R.id.tv_user_name) void onUserNameClick() {
        if (!UserUtils.isUserLogin()) {
            ActivityUtils.startActivity(UserSignInActivity.class);
        }
    }


    /**
     * Fills the header for either state. Both branches set the avatar, the name, the
     * account/organization container's visibility and the logout button's visibility, so calling
     * it again after a login change leaves none of those from the previous state.
     */
    private void setupUserInfo(@Nullable User user) {
        if (user != null) {

            // An empty URL skips Picasso and sets the default drawable directly; the same drawable
            // is the placeholder and the error image, so a failed load looks the same as having no
            // avatar.
            if (!TextUtils.isEmpty(user.getAvatarUrl())) {
                Picasso.get()
                    .load(user.getAvatarUrl())
                    .placeholder(R.drawable.ic_user_avatar)
                    .error(R.drawable.ic_user_avatar)
                    .into(iv_avatar);
            } else {
                iv_avatar.setImageResource(R.drawable.ic_user_avatar);
            }

            tv_user_name.setText(null2Length0(user.getName()));

            layout_user_account_org.setVisibility(View.VISIBLE);

            tv_account.setText(null2Length0(user.getAccount()));

            Corporation corporation = user.getCorporation();

            // Prefers the corporation's short name and falls back to the full name when the short
            // name is null or empty; a missing corporation gives an empty string. Example: short
            // name "" and full name "North Branch" shows "North Branch".
            String shortName = corporation != null ? TextUtils.isEmpty(corporation.getShortName()) ?
                corporation.getName() : corporation.getShortName() : "";

            tv_org.setText(null2Length0(shortName));

            tv_logout.setVisibility(View.VISIBLE);

        } else {
            // Guest state: the account and organization rows and the logout button are hidden
            // instead of being cleared.
            iv_avatar.setImageResource(R.drawable.ic_guest_avatar);
            tv_user_name.setText("登录/注册");

            layout_user_account_org.setVisibility(View.GONE);

            tv_logout.setVisibility(View.GONE);
        }
    }


    /**
     * Guests are sent to sign-in instead of the password screen.
     */
    @OnClick(R.id.layout_change_password) void onChangePasswordClick() {
        if (!UserUtils.isUserLogin()) {
            ActivityUtils.startActivity(UserSignInActivity.class);
        } else {
            ActivityUtils.startActivity(UserChangePasswordActivity.class);
        }
    }

    /**
     * Opens WebActivity on a fixed help page, passing the address under the extra_url key.
     */
    @OnClick(R.id.layout_qa) void onQAClick() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", "http://qa.example/youjia/questions.html");
        ActivityUtils.startActivity(bundle, WebActivity.class);
    }

    @OnClick(R.id.layout_custom_service) void onCustomServiceClick() {
        showTelDialog(getContext());
    }

    /**
     * Two-button dialog showing the service number. The left button only dismisses; the right one
     * dismisses and then opens the dialer prefilled with the same number through ACTION_DIAL,
     * which shows the number but does not place the call.
     */
    private void showTelDialog(Context context) {

        final MyDialog dialog = new MyDialog(context);

        dialog.content("0000-00000000")
            .btnText("取消", "呼叫")
            .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            },
            new OnBtnClickL() {
                @Override
                public void onBtnClick() {

                    dialog.dismiss();

                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "0000-00000000");
                    intent.setData(data);
                    // Uses the fragment's own startActivity, so the fragment must still be
                    // attached when the button is pressed.
                    startActivity(intent);

                }
            });
    }

    /**
     * Asks for confirmation in an action sheet that has a single item, the confirm entry at
     * position 0; the cancel text is separate from the item list.
     */
    @OnClick(R.id.tv_logout) void onLogoutClick() {
        final String[] stringItems = { "确定" };
        final ActionSheetDialog dialog = new ActionSheetDialog(getContext(), stringItems, null);
        dialog.title("确定要退出登录吗？")
            .titleTextSize_SP(15f)
            .titleTextColor(ColorUtils.getColor(R.color.textColorAssist))
            .itemTextColor(ColorUtils.getColor(R.color.red))
            .itemTextSize(20f)
            .layoutAnimation(null)
            .cancelText("取消")
            .cancelTextSize(20f)
            .cancelText(
                Color.parseColor("#FF2673FF"))
            .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The request is sent only when stored login info exists; with null login info
                // nothing is sent, and the sheet is dismissed in both cases.
                if (position == 0) {
                    LoginInfo loginInfo = UserUtils.getLoginInfo();
                    if (loginInfo != null) {
                        userLogout(loginInfo);
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Guests go to sign-in and never see the picker. For a signed-in user the sheet offers gallery
     * at position 0 and camera at position 1; both paths compress the image with the same Luban
     * settings and pass the result to uploadUserAvatar.
     */
    @OnClick(R.id.iv_avatar) void onAvatarClick() {
        if (!UserUtils.isUserLogin()) {
            ActivityUtils.startActivity(UserSignInActivity.class);
            return;
        }
        final String[] items = new String[] { "从照片库选择", "拍照" };
        ActionSheetDialog dialog = new ActionSheetDialog(getContext(), items, null);
        dialog.isTitleShow(false)
            .itemTextColor(ColorUtils.getColor(R.color.colorPrimary))
            .itemTextSize(20f)
            .layoutAnimation(null)
            .cancelText("取消")
            .cancelTextSize(19f)
            .cancelText(
                ColorUtils.getColor(R.color.colorPrimary))
            .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // Single-choice gallery pick; only the first entry of the result list is used.
                    Album.image(MeFragment.this).singleChoice()
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {

                                final AlbumFile albumFile = result.get(0);

                                if (albumFile != null) {

                                    Logger.d("item path:" + albumFile.getPath());

                                    List<String> list = new ArrayList<>();
                                    list.add(albumFile.getPath());

                                    // Luban leaves images under 100 KB uncompressed (ignoreBy is
                                    // in kilobytes) and writes its output to the app's inner image
                                    // directory.
                                    Luban.with(MeFragment.this.getContext())
                                        .load(list)                  //传人要压缩的图片列表
                                        .ignoreBy(100)         //忽略不压缩图片的大小
                                        .setTargetDir(
                                            MyImageUtils.getInnerImageDir(Utils.getApp()))//设置压缩后文件存储位置
                                        .filter(new CompressionPredicate() {
                                            @Override
                                            public boolean apply(String path) {
                                                // Returns false for empty paths and for any path
                                                // ending in .gif regardless of case, which keeps
                                                // those files out of compression; e.g. "IMG.GIF" is
                                                // lowercased to "img.gif" and excluded.
                                                return !(TextUtils.isEmpty(path)
                                                    || path.toLowerCase()
                                                    .endsWith(".gif"));
                                            }
                                        })
                                        .setCompressListener(new OnCompressListener() { //设置回调

                                            @Override
                                            public void onStart() {
                                                // The progress overlay shown here is hidden in both
                                                // onSuccess and onError, so every compression result
                                                // takes it down.
                                                showLoadingProgress();
                                            }

                                            @Override
                                            public void onSuccess(File file) {
                                                hideLoadingProgress();
                                                // Uploads the compressed file's path together with
                                                // the stored mobile number.
                                                uploadUserAvatar(UserUtils.getUserMobile(),
                                                    file.getPath());

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                hideLoadingProgress();
                                                ToastUtils.showShort(e.getMessage());
                                            }
                                        }).launch();
                                }
                            }
                        }).start();
                }

                if (position == 1) {
                    // The camera returns a plain path string instead of an AlbumFile, so it is
                    // wrapped in a one-item list for Luban.
                    Album.camera(MeFragment.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {

                                Logger.w("camera path:" + result);

                                List<String> list = new ArrayList<>();
                                list.add(result);

                                Luban.with(MeFragment.this.getContext())
                                    .load(list)                  //传人要压缩的图片列表
                                    .ignoreBy(100)         //忽略不压缩图片的大小
                                    .setTargetDir(
                                        MyImageUtils.getInnerImageDir(Utils.getApp()))//设置压缩后文件存储位置
                                    .filter(new CompressionPredicate() {
                                        @Override
                                        public boolean apply(String path) {
                                            return !(TextUtils.isEmpty(path)
                                                || path.toLowerCase()
                                                .endsWith(".gif"));
                                        }
                                    })
                                    .setCompressListener(new OnCompressListener() { //设置回调

                                        @Override
                                        public void onStart() {
                                            showLoadingProgress();
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            hideLoadingProgress();
                                            uploadUserAvatar(UserUtils.getUserMobile(),
                                                file.getPath());
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            hideLoadingProgress();
                                            ToastUtils.showShort(e.getMessage());
                                        }
                                    }).launch();
                            }
                        })
                        .start();
                }

                // Dismisses the sheet for every position, including ones that start no flow.
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the stored account to the logout endpoint. onApiSuccess does nothing; the local
     * session is cleared through UserUtils.onUserLogout only in onComplete, after the progress
     * overlay is hidden.
     */
    private void userLogout(@NonNull LoginInfo loginInfo) {
        ApiService.getUserApi()
            .userLogout(loginInfo.getAccount())
            .compose(RxSchedulers.<ApiResult<Object>>ioMain())
            .compose(this.<ApiResult<Object>>bindUntilDestroy())
            .subscribe(new ApiObserver<Object>() {
                @NonNull @Override public Activity getActivity() {
                    return MeFragment.this.getBaseActivity();
                }

                @Override public void onApiSuccess(ApiResult<Object> response) {
                }

                @Override public void onStart(Disposable d) {
                    showLoadingProgress();
                }

                @Override public void onComplete() {
                    hideLoadingProgress();
                    UserUtils.onUserLogout();
                }
            });
    }

    /**
     * Wraps the compressed file as a multipart part named "file" that keeps the file's name, and
     * posts it with the mobile number.
     */
    private void uploadUserAvatar(String mobile, String path) {
        File file = new File(path);
        //创建 RequestBody，用于封装 构建RequestBody
        RequestBody requestFile =
            RequestBody.create(MultipartBody.FORM, file);
        MultipartBody.Part body =
            MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        ApiService.getUserApi()
            .uploadUserAvatar(mobile, body)
            .compose(RxSchedulers.<ApiItemsResult<User>>ioMain())
            .compose(this.<ApiItemsResult<User>>bindUntilDestroy())
            .subscribe(new ApiItemsObserver<User>() {
                @NonNull @Override public Activity getActivity() {
                    return MeFragment.this.getBaseActivity();
                }

                @Override public void onApiSuccess(ApiItemsResult<User> response) {

                    // A failed or empty response leaves the shown avatar unchanged; on success
                    // only the first returned user is read, and a non-empty avatar URL is both
                    // loaded into the header and saved through UserUtils.saveUserAvatarUrl.
                    if (isSuccessAndBodyNotNull(response)) {

                        User user = response.getFirstItem();

                        if (user != null && !TextUtils.isEmpty(user.getAvatarUrl())) {
                            Picasso.get().load(user.getAvatarUrl()).into(iv_avatar);

                            UserUtils.saveUserAvatarUrl(user.getAvatarUrl());
                        }
                    }
                }

                @Override public void onStart(Disposable d) {
                    showLoadingProgress();
                }

                // Hides the progress overlay that onStart showed for the upload.
                @Override public void onComplete() {
                    hideLoadingProgress();
                }
            });
    }

    @OnClick(R.id.layout_about_app) void onClickAboutApp() {
        ActivityUtils.startActivity(AboutAppActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment;
    }

}
