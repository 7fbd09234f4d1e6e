package com.hk.calnovan;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalvotra.property.R;

public class VedioCountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    public VedioCountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setText(millisUntilFinished / 1000 + "s");
        // The background is transparent while ticking; onFinish restores colorPrimary.
        mTextView.setBackgroundColor(ContextCompat.getColor(mTextView.getContext(), R.color.transparent));

        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
        // Colours the first two characters, e.g. "59" of "59s", or "5s" as a whole. The text is
        // never shorter than "0s", so the 0..2 range stays in bounds.
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
        mTextView.setBackgroundColor(ContextCompat.getColor(mTextView.getContext(), R.color.colorPrimary));
    }
}
