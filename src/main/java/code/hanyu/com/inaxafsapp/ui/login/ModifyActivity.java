/*
 * Changes the logged-in user's password. onClick reads the old password, the new one and its
 * repeat, checks them in order, and sends the old and new values along with the stored user token.
 * On code 200 the token in the reply replaces the stored one and the screen closes; otherwise the
 * server's message is shown.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.ChangePassBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;

/**
 * 修改密码
 */
public class ModifyActivity extends BaseActivity {

    @Bind(R.id.pass_old)
    EditText passOld;
    @Bind(R.id.pass_new)
    EditText passNew;
    @Bind(R.id.pass_new_again)
    EditText passNewAgain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("修改登录密码");
        setImageBack(R.mipmap.back);
    }

    /**
     * Nothing to load, because the form needs no server data before input.
     */
    @Override
    public void loadData() {

    }

    @OnClick(R.id.tv_sure)
    public void onClick() {
        String oldPass = passOld.getText().toString().trim();
        String newPass = passNew.getText().toString().trim();
        String newPassAgain = passNewAgain.getText().toString().trim();

        if (TextUtils.isEmpty(oldPass)) {
            tsg("请输入原密码");
        } else if (TextUtils.isEmpty(newPass)) {
            tsg("请输入新密码");
        } else if (TextUtils.isEmpty(newPassAgain)) {
            tsg("请再次输入新密码");
        } else if (!newPass.equals(newPassAgain)) {
            tsg("两次密码不一致");
        } else {
            new RxHttp().send(ApiManager.getService().modifyPass(GlobalParam.getUserToken(this), oldPass, newPass), new Response<BaseResult<ChangePassBean>>(mActivity, true) {
                @Override
                public void onNext(BaseResult<ChangePassBean> bean) {
                    super.onNext(bean);
                    if (bean.code == 200) {
                        //保存 token
                        GlobalParam.saveUserToken(bean.data.user_token);
                        tsg("密码修改成功");
                        finish();
                    } else {
                        tsg(bean.message);
                    }
                }
            });
        }
    }
}
