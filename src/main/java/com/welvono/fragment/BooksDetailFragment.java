/*
 * Shows one book's title, description and large logo, and opens its PDF, downloading it first when
 * no copy exists on external storage. The book comes from ClassGetSet, and isFileAvailable, set
 * from a disk check when the view is built, decides whether the button opens the file or starts
 * DownloadFileAsync. The download streams the URL into the same bookFile() path that the check
 * reads, then on success updates the button and opens the file; on failure it deletes the partial
 * file and shows an alert. Ads load only when removeAds is false.
 */
package com.welvono.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welvono.BaseFragment;
import com.welvono.R;
import com.welvono.dto.BooksData;
import com.welvono.utils.ClassDataManager;
import com.welvono.utils.ClassGetSet;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class BooksDetailFragment extends BaseFragment implements View.OnClickListener{
   private ImageView img_book_logo;
   private TextView tv_bookDetails,tv_bookName;
   private BooksData booksData;
   private Button btn_viewWeb;
   /**
    * Cached result of the disk check made in LayoutInit, set to true after a successful download;
    * clicks read this flag rather than checking the disk again.
    */
   private boolean isFileAvailable;
   /**
    * Downloads are saved as WelvoNo/<title>.pdf under external storage, so books with the same
    * title share one file.
    */
   final String path= Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"WelvoNo";
   InterstitialAd  interstitial;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_booksdetail, container,
				false);
		LayoutInit(view);
		if(!removeAds){
			LoadAds(view);
			LoadInterstitialAds();
		}
		return view;
	}

	private void LayoutInit(View view) {		
		img_book_logo = (ImageView) view.findViewById(R.id.img_book_logo);
		tv_bookName = (TextView) view.findViewById(R.id.tv_bookName);
		tv_bookDetails = (TextView) view.findViewById(R.id.tv_bookDetails);
		btn_viewWeb = (Button)view.findViewById(R.id.btn_viewWeb);
		btn_viewWeb.setOnClickListener(this);
		booksData = ClassGetSet.getBooksData();
		tv_bookName.setText(booksData.getTitle());
		tv_bookDetails.setText(booksData.getDescription());
		imageLoader.displayImage(booksData.getLogoBig(),
				img_book_logo, options, animateFirstListener);
		mActivity.tv_mainheading.setText("Book Detail");
		mActivity.img_navigation.setVisibility(View.GONE);
		isFileAvailable = checkFileAvailable();
		if(isFileAvailable){
			btn_viewWeb.setText("Open");
		}else{
			btn_viewWeb.setText("Download & Open");
		}
	}
	
	  private void LoadAds(View view) {
			final AdView adView = (AdView) view.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			adView.loadAd(adRequest);
		}
	  private void LoadInterstitialAds(){
			AdRequest adRequest = new AdRequest.Builder()
			
			.build();
			// The interstitial shows itself as soon as it finishes loading.
			interstitial = new InterstitialAd(mContext);
			// Insert the Ad Unit ID
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
				}
			});
		}
	  
	  /** The book's saved PDF; each '/' of the title is made '_' so the file stays in the folder. */
	  private File bookFile(){
		  return new File(path+"/"+booksData.getTitle().replace('/', '_')+".pdf");
	  }

	  private boolean checkFileAvailable(){
		    // For example, the title "Guide" maps to <external>/WelvoNo/Guide.pdf. onClick and
		    // DownloadFileAsync use the same bookFile().
		    return bookFile().exists();
	  }
	  
	  
	  /**
	   * Asks another app to view the file as application/pdf through a file Uri;
	   * FLAG_ACTIVITY_NO_HISTORY keeps the viewer off the back stack once the user leaves it.
	   */
	  private void openPDF(File file){
		  Intent intent = new Intent(Intent.ACTION_VIEW);
		  intent.setDataAndType(Uri.fromFile(file),"application/pdf");
		  intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		  startActivity(intent);
	  }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_viewWeb:
			if(isFileAvailable){
			    openPDF(bookFile());
			}else{
			new DownloadFileAsync().execute(booksData.getURL());
			}
			break;

		default:
			break;
		}
	}
	
	
	
	

	/**
	 * Downloads the book to bookFile() on a worker thread while a non-cancelable horizontal
	 * progress dialog shows percent done; a new instance runs for each click, as an AsyncTask can
	 * execute only once.
	 */
	private class DownloadFileAsync extends AsyncTask<String, String, String> {
	    private ProgressDialog mProgressDialog;
	    /**
	     * Starts true and is cleared by any exception in doInBackground; onPostExecute reads it on
	     * the main thread to choose between opening the file and showing an alert.
	     */
	    private boolean isDownloaded=true;
		@Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        mProgressDialog=new ProgressDialog(mContext);
	        mProgressDialog.setMessage("Downloading file..");
	        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.show();
	    }
	 
	    @SuppressLint("SdCardPath")
		@Override
	    protected String doInBackground(String... aurl) {
	        int count;
	        InputStream input = null;
	        OutputStream output = null;
	        try {

	            // Only the first argument is used: the book's URL passed from onClick.
	            URL url = new URL(aurl[0]);
	            URLConnection connection = url.openConnection();
	            connection.connect();
            
	            // getContentLength returns -1 when the server sends no length, and in that case no
	            // progress is published.
	            int lengthOfFile = connection.getContentLength();
	            Log.d("ANDRO_ASYNC", "Lenght of file: " + lengthOfFile);

	            input = new BufferedInputStream(url.openStream());
	            File folder =new File(path);
				if (!folder.isDirectory()) {
					folder.mkdir();
				}
	            // FileOutputStream creates the file or truncates an existing one, so the book is
	            // written from scratch.
	            output = new FileOutputStream(bookFile());

	            byte data[] = new byte[1024];
	            
	            long total = 0;
	            while ((count = input.read(data)) != -1) {
	                total += count;
	                // Percent is computed in long arithmetic: with a 2048-byte file, the first
	                // 1024-byte read gives total 1024 and 1024*100/2048 = 50.
	                if (lengthOfFile > 0)
	                    publishProgress(""+(int)((total*100)/lengthOfFile));
	                output.write(data, 0, count);
	            }

	            output.flush();
	            output.close();
	            input.close();
	        } catch (Exception e) {
	        	e.printStackTrace();
	        	isDownloaded=false;
	        	// A partial file would pass checkFileAvailable on the next visit.
	        	bookFile().delete();
	        } finally {
	        	try {
	        		// Closing again after the normal close has no effect, so this only matters
	        		// when an exception skipped the closes in the try block.
	        		if (output != null) output.close();
	        		if (input != null) input.close();
	        	} catch (Exception e) {
	        		e.printStackTrace();
	        	}
	        }
	        return null;

	    }
	    @Override
	    protected void onProgressUpdate(String... progress) {
	         // The percent string is parsed back to an int; the dialog's default maximum of 100
	         // matches it.
	         mProgressDialog.setProgress(Integer.parseInt(progress[0]));
	    }
	 
	    @Override
	    protected void onPostExecute(String unused) {
	       mProgressDialog.cancel();
	       if(isDownloaded){
	       ClassDataManager.ShowToast(mContext, "Download complete");
	       btn_viewWeb.setText("Open");
	       isFileAvailable = true;
	       openPDF(bookFile());
	       }else{
	    	 ClassDataManager.ShowAlerMessage(mContext, "Error occurred while downloading file.");  
	    	 isDownloaded=true;
	       }
	    }
	}

	
	
	
}
