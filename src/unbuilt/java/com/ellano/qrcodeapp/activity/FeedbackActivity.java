/*
 * Feedback form: shows a running character count while the user types and, on submit, sends the
 * text through FeedBackPresenter; sucess shows the returned message and closes the screen.
 * initView must run before setListener, because the listeners use etFeedBack and tvCount.
 */
package com.ellano.qrcodeapp.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellano.chflibrary.base.BaseMVPActivity;
import com.ellano.chflibrary.utlis.NetWorkStateReceiver;
import com.ellano.chflibrary.utlis.StringUtil;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.contract.FeedbackContract;
import com.ellano.qrcodeapp.presenter.FeedBackPresenter;

/**
 * 意见反馈
 *
 */
public class FeedbackActivity extends BaseMVPActivity<FeedBackPresenter> implements FeedbackContract.IViewListener {

    private EditText etFeedBack;
    private TextView tvCount;

    @Override
    protected int getContainerId() {
        return R.layout.ac_feedback;
    }

    @Override
    protected void initView() {
        etFeedBack = findViewById(R.id.et_feedback);
        tvCount = findViewById(R.id.tv_feedback_count);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {
        // Runs the base class's listener setup before adding this screen's own listeners.
        super.setListener();
        etFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is the raw length joined to a label string, e.g. 12 typed characters
                // show as 12 followed by the label text; it updates after every edit, deletions
                // included.
                tvCount.setText(s.length() + getString(R.string.label_feedback_allnum));
            }
        });
        findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_commit_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: the network flag first, then empty input, and only then is
                // a request sent.
                if (!NetWorkStateReceiver.netState) {
                    showNetErrorView();
                    return;
                }
                if (StringUtil.isEmpty(etFeedBack)) {
                    showToast(getString(R.string.label_please_input_feedback_info));
                    return;
                }
                // The text is sent exactly as typed, without trimming.
                mPresenter.request(etFeedBack.getText().toString());
            }
        });
    }

    @Override
    protected FeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public void sucess(String str) {
        // The toast comes first, then finish, so the message appears as the screen closes.
        showToast(str);
        finish();
    }
}
