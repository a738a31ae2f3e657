/*
 * Runs execute() as a Runnable, keeping any thrown Exception for getError(), which stays null
 * until one is caught.
 */
package com.quararen.ut.collect;

public abstract class ExceptionCapturingTask implements Runnable {
    private Exception error;

    public ExceptionCapturingTask() {
    }

    public void run() {
        try {
            this.execute();
        } catch (Exception e) {
            this.error = e;
        }

    }

    public Exception getError() {
        return this.error;
    }

    public abstract void execute();
}
