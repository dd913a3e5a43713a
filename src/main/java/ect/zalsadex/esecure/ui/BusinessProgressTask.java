package ect.zalsadex.esecure.ui;

import ect.zalsadex.esecure.util.ProcessGuard;

/**
 * Runnable for the start sequence: refreshes ProcessGuard, advances the
 * start progress bar and kills unprotected processes on the way.
 */
final class BusinessProgressTask implements Runnable {

    final BUSNESS business;

    BusinessProgressTask(BUSNESS business) {
        this.business = business;
    }

    /**
     * Runs on a worker thread; all UI changes go through business.handler because views may only
     * be touched on the UI thread.
     */
    @Override
    public final void run() {
        // Refresh ProcessGuard
        ProcessGuard
                .getInstance(business.context).refresh(business.context);

        // Update the progress bar at different speeds and update the text
        // at certain points
        while (business.startCount < 1000) {
            // Update progress bar
            business.handler.sendMessage(business.handler.obtainMessage(0));

            try {
                // Counts 1 to 1000; the bar value is this counter, so the bar maximum is expected
                // to be 1000.
                ++business.startCount;

                // Update text based on progress
                BUSNESS
                        .updateProgressText(business, business.startCount,
                                BUSNESS.typeStart);

                // Make the progress bar update at different speeds
                // and perform actions at specific points
                if (business.startCount == 200) {
                    // The pauses at 200, 400 and 600 make the bar stall visibly; the rest advance
                    // 3 ms per step, about 3 s for 1000 steps plus these pauses.
                    Thread.sleep(80);
                } else if (business.startCount == 400) {
                    // Processes are killed only once, at the 400 mark, after the refresh at the
                    // start of run().
                    ProcessGuard.getInstance(business.context)
                            .killUnprotectedProcesses();
                    Thread.sleep(130);
                } else if (business.startCount == 600) {
                    Thread.sleep(100);
                } else {
                    Thread.sleep(3);
                }

            } catch (final InterruptedException e) {
                // An interrupt is swallowed and the loop continues, so interrupting does not stop
                // the sequence.
                e.printStackTrace();
            }
        }

        // Both progress bar and text complete
        if (business.startCount == 1000) {
            try {
               // "Please shop with confidence!"
                business.handler.sendMessage(business.handler.obtainMessage(5));

                // Keeps the final text visible briefly before message 1 resets the controls.
                Thread.sleep(100);
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }

            // Start sequence finished, reset the start controls
            business.handler.sendMessage(business.handler.obtainMessage(1));

        }
    }
}
