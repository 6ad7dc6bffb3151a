/*
 * Runs as a maximum-priority thread that only sleeps, in steps of sleep milliseconds (5 unless a
 * value is passed), until stopScheduler() clears the flag or the thread is interrupted.
 */
package zallavo.gtpi.util;

public class Scheduler
extends Thread {
    private static final boolean DEBUG_ON = false;
    /**
     * volatile so that the false written by stopScheduler() from another thread is seen by the
     * loop in run().
     */
    private volatile boolean scheduling;
    private long sleep;

    public Scheduler() {
        this.scheduling = true;
        this.sleep = 5;
        this.setPriority(Thread.MAX_PRIORITY);
    }

    public Scheduler(long pSleep) {
        this();
        this.sleep = pSleep;
    }

    @Override
    public void run() {
        try {
            // run() sets the flag back to true, so a stopScheduler() call made before the thread
            // starts does not stop it.
            this.scheduling = true;
            while (this.scheduling) {
                Scheduler.sleep(this.sleep);
            }
        }
        catch (InterruptedException e) {
        }
    }

    public void stopScheduler() {
        this.scheduling = false;
    }

    private static void dp(String pS) {
        System.out.println("Scheduler --> " + pS);
    }

}
