/*
 * Throttled trigger that asks a PaymentViewModel to verify a wallet's transaction reference. Each
 * start fires at most once. It needs canPoll, a current time past nextPollTime and the STOPPED
 * state, and firing then sets the state to STARTED. So the caller must call stop before another
 * start can fire, and nothing here repeats on a timer.
 */
package com.belberia.smartpass.wallet.service;

import android.util.Log;

import com.belberia.smartpass.wallet.model.PaymentViewModel;

import java.util.Calendar;

public class Poller {
    public static final String STARTED = "started";
    public static final String STOPPED = "stopped";

    private String state;
    private boolean canPoll;
    private long interval;
    private long nextPollTime;
    private PaymentViewModel viewModel;
    private String reference;
    private String walletId;

    public Poller(PaymentViewModel viewModel, boolean canPoll){
        this.viewModel = viewModel;
        this.setCanPoll(canPoll);
        this.interval = 5000;
        // Zero lets the first start fire at once, since any current time is greater.
        this.nextPollTime = 0;
        // Both constructors end in stop, so state is never null when poll logs and compares it.
        this.stop();
    }

    public Poller(PaymentViewModel viewModel, boolean canPoll, long interval, String reference, String walletId){
        this.viewModel = viewModel;
        this.setCanPoll(canPoll);
        this.interval = interval;
        this.nextPollTime = 0;
        this.reference = reference;
        this.walletId = walletId;
        this.stop();
    }

    public String getState() {
        return this.state;
    }

    public boolean getCanPoll() {
        return this.canPoll;
    }

    public void setCanPoll(boolean canPoll) {
        this.canPoll = canPoll;
    }

    /**
     * The two-argument constructor leaves reference null, so a poller built with it only logs and
     * never calls the view model.
     */
    private void execute(){
        if(this.reference != null){
            viewModel.verifyTransactionReferenceFromAPI(this.walletId, this.reference);
            Log.d("WALLET-POLLER", "POLLING");
        }else{
            Log.d("WALLET-POLLER", "Invalid ref");
        }
    }

    private boolean shouldPoll(){
        return this.getCurrentTime() > this.nextPollTime;
    }

    private long getCurrentTime(){
        return Calendar.getInstance().getTimeInMillis();
    }

    private void registerPollTime(){
        this.nextPollTime = this.getCurrentTime() + this.interval;
        Log.d("WALLET-POLLER", "STARTED at" + this.nextPollTime);
    }

    private void poll(){
        Log.d("WALLET-POLLER", "INITIALIZING");
        Log.d("WALLET-POLLER", this.state);
        // Example with the 5000 ms default: a fire at time T sets nextPollTime to T+5000. A stop
        // and then start at T+3000 is refused, while the same pair after T+5000 fires again.
        if(this.canPoll && this.shouldPoll() && this.state.equals(Poller.STOPPED)){
            this.state = Poller.STARTED;
            Log.d("WALLET-POLLER", "STARTED");
            this.registerPollTime();
            this.execute();
        }else{
            Log.d("WALLET-POLLER", "STOPPED");
        }
    }

    public void start(){
        this.poll();
    }

    public void stop(){
        Log.d("WALLET-POLLER", "STOPPING");
        this.state = Poller.STOPPED;
    }
}
