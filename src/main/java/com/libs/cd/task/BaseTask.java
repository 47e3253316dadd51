package com.libs.cd.task;

import android.os.AsyncTask;

/**
 * Untyped AsyncTask base: subclasses take Object parameters and cast them to what they expect.
 */
public abstract class BaseTask extends AsyncTask<Object, Void, Object> {
}
