/*
 * Shows the card held in ClassGetSet and lets the user share its image. The card image URL is
 * loaded asynchronously. On arrival, the bitmap is displayed, kept in toDisk and saved as
 * profile.png in the WelvoNo folder on external storage. The share button does nothing but ask the
 * user to wait until toDisk is set, then sends that file as a PNG stream with the card name as the
 * text.
 */
package com.welvono.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvono.BaseFragment;
import com.welvono.R;
import com.welvono.dto.CardData;
import com.welvono.utils.ClassDataManager;
import com.welvono.utils.ClassGetSet;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;

public class SendCardFragment extends BaseFragment implements View.OnClickListener{


	private Button btn_fb_share;
	private TextView tv_card_text;
	private ImageView img_Cards;
	private CardData	cardData;
	/**
	 * Null until the loader delivers the bitmap; onClick reads it to decide whether sharing can
	 * start.
	 */
	private Bitmap toDisk = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.fragment_sendcard, container, false);
		LayoutInit(view);
		LoadData();
		return view;
	}

	private void LayoutInit(View view)
	{
		img_Cards = (ImageView) view.findViewById(R.id.img_Cards);
		btn_fb_share = (Button) view.findViewById(R.id.btn_fb_share);		
		tv_card_text = (TextView) view.findViewById(R.id.tv_card_text);
		btn_fb_share.setOnClickListener(SendCardFragment.this);
		
		// The card picked on an earlier screen; its name becomes both the caption here and the
		// shared text.
		cardData = ClassGetSet.getCardData();
		tv_card_text.setText(cardData.getCardName());
		
		mActivity.tv_mainheading.setText("Send Cards");
		mActivity.img_navigation.setVisibility(View.GONE);
	}

	private void LoadData()
	{	
		// The call returns at once, so the view is shown before the image; if loading fails,
		// toDisk stays null and sharing stays blocked.
		imageLoader.loadImage(cardData.getCardImage(), new SimpleImageLoadingListener() {
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
			{
				toDisk = loadedImage;
				 img_Cards.setImageBitmap(loadedImage);
				 // Writing the file inside the callback ensures it exists before the share button
				 // is allowed to use it.
				 saveToExternalStorage(toDisk);
			}
		});
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		
		case R.id.btn_fb_share:
			
			// Until the image has loaded there is no new file to attach, so the user is asked to
			// wait.
			if(toDisk == null)
			{
				ClassDataManager.ShowToast(mContext, "Please Wait image is Loading.");
			}
			else
			{
				shareImage();
			}
			
			break;
		default:
			break;
		}
	}


	private void shareImage()
	{
		// Must build the same path as saveToExternalStorage, because the share attaches whatever
		// file is there. SendCalendarCardFragment writes that same profile.png.
		String myPath = Environment.getExternalStorageDirectory().toString() + "/WelvoNo";
		File folder = new File(myPath);
		if (!folder.isDirectory()) 
		{
			// Only the last folder level is created; if that fails, mkdir returns false without an
			// exception.
			folder.mkdir();
		}
		File imageFile = new File(myPath, "profile.png");

		Intent share = new Intent(Intent.ACTION_SEND);  
		share.putExtra(Intent.EXTRA_SUBJECT, "WelvoNo for Couples");
		// The text is the card name, where SendCalendarCardFragment sends the file URL instead.
		share.putExtra(Intent.EXTRA_TEXT, cardData.getCardName());
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
		startActivity(Intent.createChooser(share,"Share Image"));
	}


	/**
	 * Writes into the WelvoNo folder on external storage, replacing any earlier profile.png.
	 * Errors are only printed, so the share can still run without a new file.
	 */
	private void saveToExternalStorage(Bitmap bitmapImage)
	{
		String myPath = Environment.getExternalStorageDirectory().toString() + "/WelvoNo";
		File folder = new File(myPath);
		if (!folder.isDirectory()) {
			folder.mkdir();
		}
		File imageFile = new File(myPath, "profile.png");
		// Any profile.png from an earlier share on either send screen is removed before writing.
		if (imageFile.isFile() && imageFile.exists())
		{
			imageFile.delete();
		}

		FileOutputStream fos;
		try {
			fos = new FileOutputStream(imageFile);
			// The quality argument is ignored for lossless PNG, so 100 has no effect on the file.
			bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();

		} catch (Exception e) {

			e.printStackTrace();
		}
	}



}
