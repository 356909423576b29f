/*
 * Invite screen that fetches share details from the server and shows the invite picture plus an
 * image loaded from a per-user code URL. Tapping share opens a share dialog. The request result is
 * kept in mShareInfo, which the click handler needs before it can build the dialog.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.ShareInfo;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.HttpUrl;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.util.ShareDialog;

import com.bumptech.glide.Glide;

/**
 * 分享
 */
public class ShareActivity extends BaseActivity {
    @Bind(R.id.iv_share_bg)
    ImageView iv_share_bg;
    @Bind(R.id.iv_code)
    ImageView iv_code;

    /**
     * Null until a response with code 200 arrives. While it is null, tapping share does nothing.
     */
    private ShareInfo mShareInfo;

    public static void launch(Activity from) {
        Intent intent = new Intent(from, ShareActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public String getToolbarTitle() {
        return "邀请工友";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
    }

    @Override
    public void loadData() {
        new RxHttp<BaseResult<ShareInfo>>()
                .send(ApiManager.getService().shareInfo(GlobalParam.getUserToken(mActivity)),
                        new Response<BaseResult<ShareInfo>>(mActivity) {
                            @Override
                            public void onNext(BaseResult<ShareInfo> result) {
                                super.onNext(result);
                                if (result.code == 200) {
                                    mShareInfo = result.data;
                                    // Other response codes are ignored here, leaving the
                                    // background unloaded and mShareInfo null.
                                    GlobalParam.loadProductImg(mActivity, result.data.invate_picture, iv_share_bg);
                                }
                            }
                        });

        // The code image does not depend on the share request. Its URL joins the API base URL, a
        // fixed path and the user id, and it loads while the request is still in flight.
        String codeUrl= ApiManager.getBaseUrl() + HttpUrl.CODE_URL + GlobalParam.getUserId();
        Glide.with(mActivity).load(codeUrl).into(iv_code);
    }

    @Override
    public void initListener() {
    }

    @OnClick(R.id.tv_share)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                if (mShareInfo != null) {
                    ShareDialog shareDialog = new ShareDialog(mActivity, R.style.ActionSheetDialogStyle);
                    // The dialog takes its title and link from the server response. Its logo URL
                    // is built by appending the picture name to a fixed prefix.
                    shareDialog.getDialogClick()
                            .setShareTitle(mShareInfo.invate_share_title)
                            .setShareContent("工匠之家")
                            .setShareLogoUrl("https://app.vendor.example/pic/" + mShareInfo.invate_picture)
                            .setShareUrl(mShareInfo.invate_link);
                    shareDialog.show();
                }
                break;
        }
    }
}
