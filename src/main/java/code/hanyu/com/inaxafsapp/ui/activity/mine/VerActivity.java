/*
 * The senior consultant application page. It shows a background picture, a title and the
 * application conditions, all fetched from the server, plus a button that opens AuthActivity.
 * loadData sends the saved token; on a 200 reply it loads the picture URL into iv_share_bg and
 * puts the title and message text into the two text views. The binder wires tv_login to onClick.
 * The private Adapter turns a list of strings into item_apply rows.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.SeniorMessage;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.login.AuthActivity;

import java.util.List;

public class VerActivity extends BaseActivity {
    @Bind(R.id.iv_share_bg)
    ImageView iv_share_bg;//代理/高级顾问

    @Bind(R.id.iv_title)
    TextView iv_title;//标题
    @Bind(R.id.tv_message)
    TextView tv_message;//申请条件

    public static void launch(Activity from) {
        Intent intent = new Intent(from, VerActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ver;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
    }

    @Override
    public String getToolbarTitle() {
        return "高级顾问申请";
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        new RxHttp<BaseResult<SeniorMessage>>()
                .send(ApiManager.getService().seniorMessage(GlobalParam.getUserToken(this)), new Response<BaseResult<SeniorMessage>>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult<SeniorMessage> result) {
                        super.onNext(result);
                        if (result.code == 200) {
                            SeniorMessage data = result.data;
                            GlobalParam.loadProductImg(VerActivity.this,data.getSenior_apply_picture(),iv_share_bg);
                            iv_title.setText(data.getSenior_apply_title());
                            tv_message.setText(data.getSenior_apply_message());
                        } else {
                            tsg(result.message);
                        }
                    }

                });
    }

    @OnClick(R.id.tv_login)
    public void onClick(View view) {
        // Only tv_login has a case here; clicks from any other id fall through and do nothing.
        switch (view.getId()) {
            case R.id.tv_login:
                Intent intent = new Intent(mActivity, AuthActivity.class);

                // AuthActivity is started with no extras, and this activity is not finished, so
                // Back returns here.
                startActivity(intent);

                break;
        }
    }

    /**
     * Turns a list of strings into rows, one per position.
     */
    private class Adapter extends BaseAdapter {

        /**
         * The list arrives raw and is read as List<String>. A non-String element throws
         * ClassCastException in getView.
         */
        private List<String> mlist;
        private Context context;

        public Adapter(List mList, Context context) {
            super(mList, context);
            mlist = mList;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh item_apply row on every call rather than recycling convertView,
            // then puts the string at that position into tv_title.
            View view = View.inflate(context, R.layout.item_apply, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_title);
            tv.setText(mlist.get(position));
            return view;
        }
    }
}
