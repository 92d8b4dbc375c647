/*
 * Resets the profile store that ServiceLocator returns, each time it runs.
 */
package ru.aldera.hivetaxidriverapp;

class DeferredControllerTask implements Runnable
{
    final App app;

    DeferredControllerTask(final App app)
    {
        this.app = app;
    }

    @Override
    public void run()
    {
        ServiceLocator.getProfileStore().reset();
    }
}
