/*
 * Closes the held DummyActivity by calling finish when run, and does nothing else.
 */
package ru.aldera.hivetaxidriverapp;

class ActivityFinishTask implements Runnable
{
    final DummyActivity activity;

    ActivityFinishTask(final DummyActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.finish();
    }
}
