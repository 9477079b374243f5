package com.selretix.common;

import android.os.AsyncTask;

/** A running upload of an Upload_Layout, cancelled when its picture is deleted. */
abstract class UploadTask extends AsyncTask<Object, Integer, String> {
}
