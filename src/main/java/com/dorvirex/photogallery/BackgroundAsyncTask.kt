/*
 * Runs handler on a background thread as soon as the task is constructed, then passes its result
 * to post on the main thread.
 */
package com.dorvirex.photogallery

import android.os.AsyncTask

class BackgroundAsyncTask<T>(val handler: () -> T, val post: (T) -> (Unit)) : AsyncTask<Void, Void, T>() {

    init {
        execute()
    }

    override fun doInBackground(vararg params: Void): T? {
        return handler.invoke()
    }

    override fun onPostExecute(result: T) {
        super.onPostExecute(result)
        post.invoke(result)
    }
}
