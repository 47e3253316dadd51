package com.libs.cd.task;

import android.os.AsyncTask;

/**
 * Untyped AsyncTask base for loaders that hand their result to an owner in onPostExecute.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Void, Object> {
}
