/*
 * Drives a countdown on a verification-code TextView. Each tick blocks clicks and shows the whole
 * seconds left. When the timer finishes, it restores the fixed prompt text, re-enables clicks and
 * paints the primary-color background.
 */
package com.hk.calnovan;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalvotra.property.R;

public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates the seconds, so 59999 ms remaining shows "59s". The final
        // partial second therefore reads "0s" until onFinish runs.
        mTextView.setText(millisUntilFinished / 1000 + "s");

        SpannableString spannableString = new SpannableString(mTextView.getText().toString());

        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        // Clickability comes back only here, so a cancelled timer leaves the view unclickable.
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
        mTextView.setBackgroundColor(ContextCompat.getColor(mTextView.getContext(), R.color.colorPrimary));
    }
}
