/*
 * Runs on the UI thread and scrolls the trade list by its first row's height minus one pixel over
 * 300 ms.
 */
package com.al.index;

class ScrollPostRunnable implements Runnable {
    final ScrollTask poster;

    ScrollPostRunnable(ScrollTask poster){
        this.poster = poster;
    }

    @Override
    public void run() {
        poster.task.tradeList.smoothScrollBy(poster.task.tradeList.getChildAt(0).getHeight()-1, 300);
    }
}
