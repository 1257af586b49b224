/*
 * Starts a new UploadCapacityTask for the activity with a single empty string argument.
 */
package com.app.capacity;

class ReloadCategoryRunnable
implements Runnable
{
final AddCapacityActivity activity;

ReloadCategoryRunnable(AddCapacityActivity activity)
{
this.activity = activity;
}

public void run()
{
new UploadCapacityTask(this.activity).execute(new String[] { "" });
}
}
