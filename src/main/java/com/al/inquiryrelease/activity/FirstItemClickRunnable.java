/*
 * Simulates a tap on the first row of the activity's menu list, passing position 0 and id 0.
 */
package com.al.inquiryrelease.activity;

class FirstItemClickRunnable implements Runnable
{

    final SortLoadTask sortTask;

    FirstItemClickRunnable(SortLoadTask sortTask)
    {
        this.sortTask = sortTask;
    }

    @Override
    public void run()
    {
        sortTask.activity.menuList.performItemClick(sortTask.activity.menuList.getChildAt(0), 0, 0L);
    }
}
