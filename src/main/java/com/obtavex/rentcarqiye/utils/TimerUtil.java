/*
 * Forwards each onTick and onFinish call unchanged to the TimerListenter given at construction. A
 * caller can handle one countdown without subclassing CountDownTimerUtil.
 */
package com.obtavex.rentcarqiye.utils;

/**
 * Tip: 计时器
 */
public class TimerUtil extends CountDownTimerUtil {

    private TimerListenter listener;

    public interface TimerListenter{
        void onTimeTick(long millisUntilFinished);
        void onTimeFinish();
    }

    public TimerUtil(long millisInFuture, long countDownInterval, TimerListenter listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTimeTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        listener.onTimeFinish();
    }
}
