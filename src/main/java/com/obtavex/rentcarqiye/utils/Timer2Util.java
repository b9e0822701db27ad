/*
 * Forwards each onTick and onFinish call to one TimerListenter, tagged with the id given at
 * construction. One listener can then serve several timers and tell them apart by id.
 */
package com.obtavex.rentcarqiye.utils;

/**
 * Tip: 多个定时器
 */
public class Timer2Util extends CountDownTimerUtil {

    private TimerListenter listener;

    private int timerId;

    public interface TimerListenter{
        void onTimeTick(int timerId, long millisUntilFinished);
        void onTimeFinish(int timerId);
    }

    public Timer2Util(int timerId, long millisInFuture, long countDownInterval, TimerListenter listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
        this.timerId = timerId;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // millisUntilFinished is passed on exactly as this override receives it.
        listener.onTimeTick(timerId, millisUntilFinished);
    }

    @Override
    public void onFinish() {
        listener.onTimeFinish(timerId);
    }
}
