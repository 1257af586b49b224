package com.al.index.sortsearch;

class DelayedClickRunnable implements Runnable {
    final ParentHolder2 holder;

    DelayedClickRunnable(ParentHolder2 holder) {
        this.holder = holder;
    }

    public void run() {
        try {
            // Exceptions from the click are swallowed so the posted runnable cannot crash.
            holder.parent.triggerView.performClick();
        } catch (Exception e) {
        }
    }
}
