/*
 * Withdraws wallet balance to the channel chosen by the type extra, either TYPE_ALIPAY or
 * TYPE_WECHAT. onCreate needs the application's cached Wallet and a known type, and finishes at
 * once otherwise. It then shows the balance and remaining withdrawals with both numbers
 * highlighted. cashout checks the entered whole amount against that balance, then sends a tagged
 * cashout request whose CashoutResponseListener also gets the amount, and shows loading.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.Wallet;
import cn.branonex.coach.utils.ToastUtils;

import java.text.DecimalFormat;

/**
 * 描述：提现至xxx
 */
public class CashoutActivity extends BaseActivity {

    static final String EXTRA_TYPE = "type";

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CashoutActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    public static final int TYPE_ALIPAY = 1;
    public static final int TYPE_WECHAT = 2;

    @Bind(R.id.cashout_amount)
    EditText cashoutAmount;
    @Bind(R.id.cashout_submit)
    Button cashoutSubmit;
    @Bind(R.id.cashout_msg)
    TextView cashoutMsg;

    Wallet wallet;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashout);
        ButterKnife.bind(this);

        setupTranslucentStatusBar();
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);
        wallet = CustomApplication.getInstance().getWallet();
        // Without a cached wallet there is no balance to check against, so the screen closes.
        if (wallet == null) {
            finish();
            return;
        }

        // A missing extra defaults to Alipay; any other unknown value closes the screen below.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_ALIPAY);

        switch (type) {
            case TYPE_ALIPAY:
                setTitle("提现到支付宝");
                break;
            case TYPE_WECHAT:
                setTitle("提现到微信");
                break;
            default:
                finish();
                return;
        }

        // Groups thousands and keeps up to two decimals; for example, 12345.678 becomes 12,345.68.
        String balanceStr = new DecimalFormat("#,##0.##").format(wallet.getBalance());
        String drawLeftTimeStr = String.valueOf(wallet.getCashoutChance());
        String desc = String.format("当前余额%s元，今天还可以提现%s次", balanceStr, drawLeftTimeStr);
        SpannableString spannableString = new SpannableString(desc);
        ForegroundColorSpan balanceSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        ForegroundColorSpan drawLeftSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        // The balance starts at index 4, right after the four-character prefix 当前余额. For example,
        // balance 12,345.68 colours indices 4 up to 13.
        spannableString.setSpan(balanceSpan, 4, 4 + balanceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The count sits just before the final character 次, so its span ends at length - 1. For
        // example, a count of 3 colours the one character before 次.
        spannableString.setSpan(drawLeftSpan, spannableString.length() - drawLeftTimeStr.length() - 1, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cashoutMsg.setText(spannableString);
    }

    @OnClick(R.id.cashout_submit)
    void cashout() {

        String amountStr = cashoutAmount.getText().toString();
        // Empty or unparseable input leaves amount at 0, which the check below rejects. Decimals
        // such as 10.5 also fail Integer.parseInt.
        int amount = 0;
        try {
            amount = Integer.parseInt(amountStr);
        } catch (Exception e) {

        }

        if (amount <= 0) {
            ToastUtils.showToast("请输入提现金额");
            return;
        }

        // The comparison uses the balance cached in onCreate, which may be fractional; for
        // example, a balance of 99.5 allows 99 but not 100.
        if (amount > wallet.getBalance()) {
            ToastUtils.showToast("余额不足");
            return;
        }

        // "cashout" is the request's tag, and the amount is also handed to the listener.
        CoachApi.addRequest(CoachApi.cashout(type, amount, new CashoutResponseListener(this, amount)), "cashout");
        showLoading();
    }
}
