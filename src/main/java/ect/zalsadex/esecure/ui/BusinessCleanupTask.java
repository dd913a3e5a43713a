package ect.zalsadex.esecure.ui;

/**
 * Runnable for the exit/cleanup sequence.
 */
final class BusinessCleanupTask implements Runnable {

    final BUSNESS business;

    BusinessCleanupTask(BUSNESS business) {
        this.business = business;
    }

    /**
     * Mirrors BusinessProgressTask with codes 6 to 10 and endCount; no cleanup work is done here
     * besides timing and text.
     */
    @Override
    public final void run() {
        // Update the progress bar at different speeds and update the text
        // at certain points
        while (business.endCount < 1000) {
            // Update progress bar
            business.handler.sendMessage(business.handler.obtainMessage(6));

            try {
                ++business.endCount;

                // Update text based on progress
                BUSNESS.updateProgressText(business, business.endCount,
                        BUSNESS.typeEnd);

                // Make the progress bar update at different speeds
                if (business.endCount == 200) {
                    // Pauses of 100, 150 and 130 ms at 200, 400 and 600 mark stages; other steps
                    // take 3 ms.
                    Thread.sleep(100);
                } else if (business.endCount == 400) {
                    Thread.sleep(150);
                } else if (business.endCount == 600) {
                    Thread.sleep(130);
                } else {
                    Thread.sleep(3);
                }

            } catch (final InterruptedException e) {
                // Interrupts are swallowed, so the loop always runs to 1000.
                e.printStackTrace();
            }
        }

        // Both progress bar and text complete
        if (business.endCount == 1000) {
            try {
                 // "Cleanup complete, safe exit!"
                business.handler.sendMessage(business.handler.obtainMessage(9));

                // Lets the final text show for 100 ms before message 10 finishes the activity.
                Thread.sleep(100);
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }

            // Notify handler to close the activity
            business.handler.sendMessage(business.handler.obtainMessage(10));

        }
    }
}
