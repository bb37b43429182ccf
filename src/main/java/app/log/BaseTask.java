/*
 * Abstract AsyncTask base with no members of its own; subclasses supply the work.
 */
package app.log;

import android.os.AsyncTask;

public abstract class BaseTask<Params, Progress, Result>
        extends AsyncTask<Params, Progress, Result> {}
