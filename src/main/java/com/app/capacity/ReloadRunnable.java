/*
 * Resets currentPage to 0 so that loadList requests page 1, then reloads the list.
 */
package com.app.capacity;

class ReloadRunnable
  implements Runnable
{
  ReloadRunnable(PullRefreshHandler handler)
  {
    owner = handler;
  }

  @Override
  public void run() {
    owner.activity.currentPage = 0;
    owner.activity.loadList("getcapacitylist");
  }

  final PullRefreshHandler owner;
}
