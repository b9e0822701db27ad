/*
 * Counts down to a deadline, calling onTick at fixed intervals and onFinish once time runs out,
 * with subclasses supplying both callbacks. start records the stop time from
 * SystemClock.elapsedRealtime, which wall-clock changes do not affect, and sends the first message
 * at once. Each handled message recomputes the time left from that stop time, so late ticks do not
 * add up to drift. cancel, start and the handler all lock the same instance, and cancel both sets
 * a flag and removes queued messages, so a message already being handled also stops.
 */
package com.obtavex.rentcarqiye.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimerUtil {

    private static final int tickMessage = 1;

    private final long millisInFuture;

    private final long countDownInterval;

    private long stopTimeMillis;

    private boolean cancelled = false;

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        super();
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

     public abstract void onTick(long millisUntilFinished);

     public abstract void onFinish();

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(tickMessage);
    }

    public final synchronized CountDownTimerUtil start() {
        cancelled = false;
        // A zero or negative duration calls onFinish at once, inside start, with no tick.
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(tickMessage));
        }
        return this;
    }

    /**
     * A Handler built with no looper argument uses the looper of the thread that creates this
     * object, and every callback runs on that thread; creating it on a thread without a looper
     * throws.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimerUtil.this) {
                if (cancelled) {
                    return;
                }
                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                }else if (millisLeft < countDownInterval) {
                    // With less than one interval left, no tick is sent; with a 1000 ms interval
                    // and 400 ms left, it waits 400 ms and the next message calls onFinish.
                    sendMessageDelayed(obtainMessage(tickMessage), millisLeft);
                }
                else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // The time spent in onTick is taken off the next wait: with a 1000 ms
                    // interval, a 250 ms onTick gives 750; a 2300 ms onTick gives -1300, raised by
                    // the loop to -300 and then 700.
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // 若onTick耗时超过一个间隔，跳过错过的间隔
                    while (delay < 0) delay += countDownInterval;

                    sendMessageDelayed(obtainMessage(tickMessage), delay);
                }
            }
        }

    };
}
