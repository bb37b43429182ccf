/*
 * Runnable that, when run, passes the result code fixed at construction to onStatus on the owner's
 * listener.
 */
package app.billing;

public final class ErrorDispatcher implements Runnable
{
    public final LicenseManager owner;
    public final int resultCode;

    public ErrorDispatcher(LicenseManager manager, int resultCode)
    {
        this.owner = manager;
        this.resultCode = resultCode;
    }

    @Override
    public void run()
    {
        owner.listener.onStatus(resultCode);
    }
}
