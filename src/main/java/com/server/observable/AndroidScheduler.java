/*
 * Schedules RxJava 1 work by posting it through a single Handler bound to the main Looper. Each
 * worker tracks its pending tasks in a CompositeSubscription. Each posted task checks two things
 * when it comes due: whether its own subscription is still active, and whether the worker is.
 * Unsubscribing either one makes the task skip its action.
 */
package com.server.observable;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * An RxJava 1 Scheduler that runs its work on the Android main thread (main Looper).
 */
public class AndroidScheduler extends Scheduler {
    /**
     * One shared scheduler is created when the class loads; every worker it creates posts to this
     * same main-thread Handler.
     */
    private static final AndroidScheduler MAIN_THREAD = new AndroidScheduler(new Handler(Looper.getMainLooper()));

    private final Handler handler;

    private AndroidScheduler(Handler handler) {
        this.handler = handler;
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler);
    }

    private static class HandlerWorker extends Worker {
        private final Handler handler;
        private final CompositeSubscription subscriptions = new CompositeSubscription();

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Subscription schedule(Action0 action) {
            // A zero delay still goes through postDelayed, so the action runs on a later turn of
            // the main loop. It is never run inline, even when the caller is already on the main
            // thread.
            return schedule(action, 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public Subscription schedule(final Action0 action, long delayTime, TimeUnit unit) {
            // Once the worker is unsubscribed, nothing new is posted; the caller gets a
            // subscription that is already unsubscribed.
            if (subscriptions.isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Checked again at run time, so an action posted before the worker was
                    // unsubscribed is dropped instead of run.
                    if (!subscriptions.isUnsubscribed()) {
                        action.call();
                    }
                }
            };
            final Subscription scheduled = Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    handler.removeCallbacks(runnable);
                }
            });
            // Added to the composite so that unsubscribing the worker also unsubscribes this task.
            subscriptions.add(scheduled);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A task cancelled through the subscription returned below stops here.
                    // Otherwise it leaves the composite before running, so completed tasks do not
                    // accumulate in it.
                    if (scheduled.isUnsubscribed()) {
                        return;
                    }
                    subscriptions.remove(scheduled);
                    runnable.run();
                }
            }, unit.toMillis(delayTime));
            return scheduled;
        }

        @Override
        public void unsubscribe() {
            subscriptions.unsubscribe();
        }

        @Override
        public boolean isUnsubscribed() {
            return subscriptions.isUnsubscribed();
        }
    }
}
