/*
 * Runs a Parse query on a worker thread and passes the results to a listener on the main thread,
 * like BackgroundTask but with no progress dialog, so the screen stays usable while it loads.
 */
package com.welvono.async;

import android.content.Context;
import android.os.AsyncTask;

import com.welvono.interf.OnTaskCompletedListner;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class LoadMoreTask extends AsyncTask<Void, Void, Void>{

	private ParseQuery<ParseObject> query;
	private OnTaskCompletedListner mOnTaskCompletedListner;
	private List<ParseObject> parseObjects;
	Context mContext;
	public LoadMoreTask(Context _context,ParseQuery<ParseObject> _query,OnTaskCompletedListner _mOnTaskCompletedListner){
		this.mContext = _context;
		this.query=_query;
		this.mOnTaskCompletedListner=_mOnTaskCompletedListner;
		this.parseObjects=new ArrayList<ParseObject>();
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
	@Override
	protected Void doInBackground(Void... params) {
		try {
			parseObjects = query.find();
		} catch (ParseException e) {
			e.printStackTrace();
			// A failed find leaves parseObjects as the empty list from the constructor, so the
			// listener sees a failure and an empty result the same way, as an empty list.
			parseObjects.clear();
		}
		return null;
	}
	
	@Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        mOnTaskCompletedListner.onTaskCompleted(parseObjects);
    }
}
