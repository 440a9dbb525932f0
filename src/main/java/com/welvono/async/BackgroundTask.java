/*
 * Runs a Parse query off the main thread and hands the results to a listener, with a progress
 * dialog shown while it runs. AsyncTask calls onPreExecute on the main thread, doInBackground on a
 * worker thread, then onPostExecute back on the main thread, so the listener's callback runs on
 * the main thread.
 */
package com.welvono.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvono.interf.OnTaskCompletedListner;
import com.welvono.utils.ClassDataManager;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class BackgroundTask extends AsyncTask<Void, Void, Void>{

	
	private ParseQuery<ParseObject> query;
	private OnTaskCompletedListner mOnTaskCompletedListner;
	private List<ParseObject> parseObjects;
	private Context mContext;
	
	public BackgroundTask(Context _context,ParseQuery<ParseObject> _query,OnTaskCompletedListner _mOnTaskCompletedListner){
		this.mContext 						= _context;
		this.query							= _query;
		this.mOnTaskCompletedListner		= _mOnTaskCompletedListner;
		this.parseObjects					= new ArrayList<ParseObject>();
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        ClassDataManager.showProgressDialog(mContext);
    }
	@Override
	protected Void doInBackground(Void... params) {
		try {
			parseObjects = query.find();
		} catch (ParseException e) {
			e.printStackTrace();
			// If find throws, parseObjects still holds the empty list made in the constructor, so
			// the listener gets an empty list rather than partial results.
			parseObjects.clear();
		}
		return null;
	}
	
	@Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        ClassDataManager.cancelDialog();
        mOnTaskCompletedListner.onTaskCompleted(parseObjects);
    }
}
